package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.loader.ApiLoader;

/**
 * Calls MemberApi.register with firstKey, then secondKey. No member token is read from PrefsStore.
 */
public class RegisterSubmit extends ApiLoader {
    private String firstKey;
    private String secondKey;

    public RegisterSubmit(Context context, String firstKey, String secondKey) {
        super(context);
        this.firstKey = firstKey;
        this.secondKey = secondKey;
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
        return MemberApi.register(firstKey, secondKey);
    }
}
