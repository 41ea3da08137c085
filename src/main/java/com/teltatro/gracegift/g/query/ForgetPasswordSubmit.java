/*
 * A loader that asks the server to start a password reset for account. fetchRaw needs no stored
 * login, and parse passes the reply to parseString.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.loader.ApiLoader;

/**
 * Calls MemberApi.forgetPassword with account only. No member token is read from PrefsStore.
 */
public class ForgetPasswordSubmit extends ApiLoader {
    private String account;

    public ForgetPasswordSubmit(Context context, String account) {
        super(context);
        this.account = account;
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
        return MemberApi.forgetPassword(account);
    }
}
