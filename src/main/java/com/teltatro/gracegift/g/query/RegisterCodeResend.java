package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.loader.ApiLoader;

/**
 * Calls MemberApi.resendRegisterCode with value only. No member token is read from PrefsStore.
 */
public class RegisterCodeResend extends ApiLoader {
    private String value;

    public RegisterCodeResend(Context context, String value) {
        super(context);
        this.value = value;
    }

    @Override
    protected Object parse(String data) {
        return parseString(data);
    }

    protected String parseString(String data) {
        return null;
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.resendRegisterCode(value);
    }
}
