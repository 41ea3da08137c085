/*
 * A loader for the registration code check. fetchRaw sends account and code without a stored
 * login, and parse returns what MemberParser.parsePersonalInfoToken builds from the reply.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

/**
 * Calls MemberApi.verifyRegisterCode with two keys and no stored token. The reply is parsed as a
 * PersonalInfoToken, as in PersonalInfoTokenFetch.
 */
public class RegisterCodeVerify extends ApiLoader {
    private String account;
    private String code;
    private MemberParser memberParser;

    public RegisterCodeVerify(Context context, String account, String code) {
        super(context);
        this.account = account;
        this.code = code;
        // Created once in the constructor and reused by each parse.
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        // Unlike the loaders whose replies are Strings, this result is a PersonalInfoToken object.
        return parsePersonalInfoToken(data);
    }

    protected PersonalInfoToken parsePersonalInfoToken(String data) {
        return memberParser.parsePersonalInfoToken(data);
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.verifyRegisterCode(account, code);
    }
}
