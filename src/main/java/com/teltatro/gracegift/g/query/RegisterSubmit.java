/*
 * A loader that creates an account from account and password with no stored login; parse forwards
 * the reply to parseString.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.loader.ApiLoader;

/**
 * Calls MemberApi.register with account, then password. No member token is read from PrefsStore.
 */
public class RegisterSubmit extends ApiLoader {
    private String account;
    private String password;

    public RegisterSubmit(Context context, String account, String password) {
        super(context);
        this.account = account;
        this.password = password;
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
        // Order matters: both arguments are Strings, so swapping them would still compile.
        return MemberApi.register(account, password);
    }
}
