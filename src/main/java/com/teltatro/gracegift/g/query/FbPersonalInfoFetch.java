package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.FBPersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

/**
 * Calls MemberApi.fbLogin with fbToken alone. No member token is read from PrefsStore, and the reply
 * is parsed as an FBPersonalInfoToken.
 */
public class FbPersonalInfoFetch extends ApiLoader {
    private MemberParser memberParser;
    private String fbToken;

    public FbPersonalInfoFetch(Context context, String fbToken) {
        super(context);
        this.fbToken = fbToken;
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parseFbPersonalInfoToken(data);
    }

    protected FBPersonalInfoToken parseFbPersonalInfoToken(String data) {
        return memberParser.parseFBPersonalInfoToken(data);
    }

    @Override
    protected String fetchRaw() {
        return MemberApi.fbLogin(fbToken);
    }
}
