/*
 * Logs in with an account and password through MemberApi.login and parses the reply into a
 * PersonalInfoToken with MemberParser. Unlike the member-scoped fetches, it reads nothing from
 * PrefsStore, so it needs no stored token.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

public class PersonalInfoTokenFetch extends ApiLoader {
    /**
     * Both credentials are kept as plain strings for the loader's lifetime and used only by
     * fetchRaw.
     */
    private String account;
    private String password;
    private MemberParser memberParser;

    /**
     * account and password are sent in that order.
     */
    public PersonalInfoTokenFetch(Context context, String account, String password) {
        super(context);
        this.account = account;
        this.password = password;
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parsePersonalInfoToken(data);
    }

    protected PersonalInfoToken parsePersonalInfoToken(String data) {
        return memberParser.parsePersonalInfoToken(data);
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.login(account, password);
    }
}
