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
    private String firstKey;
    private String secondKey;
    private MemberParser repo;

    public ForgetPasswordCodeVerify(Context context, String firstKey, String secondKey) {
        super(context);
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        repo = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parseString(data);
    }

    protected String parseString(String data) {
        return repo.parsePasswordToken(data);
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.verifyForgetPasswordCode(firstKey, secondKey);
    }
}
