/*
 * A loader for the reset-code check. fetchRaw sends account and code, and parse returns the String
 * that MemberParser.parsePasswordToken extracts from the reply.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

/**
 * Calls MemberApi.verifyForgetPasswordCode with two keys and no stored token. The reply is read as
 * a String by MemberParser.parsePasswordToken.
 */
public class ForgetPasswordCodeVerify extends ApiLoader {
    private String account;
    private String code;
    private MemberParser memberParser;

    public ForgetPasswordCodeVerify(Context context, String account, String code) {
        super(context);
        this.account = account;
        this.code = code;
        // One parser per loader, made up front so parse needs no setup.
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parseString(data);
    }

    protected String parseString(String data) {
        return memberParser.parsePasswordToken(data);
    }

    @Override
    protected String fetchRaw() {
        // The arguments go in order: account, then code.
        return MemberApi.verifyForgetPasswordCode(account, code);
    }
}
