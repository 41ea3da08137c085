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
    private String firstKey;
    private String secondKey;
    private MemberParser repo;

    public RegisterCodeVerify(Context context, String firstKey, String secondKey) {
        super(context);
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        repo = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parsePersonalInfoToken(data);
    }

    protected PersonalInfoToken parsePersonalInfoToken(String data) {
        return repo.parsePersonalInfoToken(data);
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.verifyRegisterCode(firstKey, secondKey);
    }
}
