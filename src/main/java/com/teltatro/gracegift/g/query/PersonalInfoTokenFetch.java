package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

/**
 * Calls MemberApi.login with two strings and no stored token. The reply is parsed as a
 * PersonalInfoToken.
 */
public class PersonalInfoTokenFetch extends ApiLoader {
    private String firstKey;
    private String secondKey;
    private MemberParser repo;

    /**
     * s is stored as firstKey and t as secondKey, and they are sent in that order.
     */
    public PersonalInfoTokenFetch(Context context, String s, String t) {
        super(context);
        this.firstKey = s;
        this.secondKey = t;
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
        return MemberApi.login(firstKey, secondKey);
    }
}
