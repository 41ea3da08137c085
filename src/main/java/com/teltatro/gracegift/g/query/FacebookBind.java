/*
 * A loader that binds a Facebook token to the logged-in member: fetchRaw reads the stored
 * MemberToken and calls MemberApi.bindFacebook.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Sends fbToken to MemberApi.bindFacebook for the member whose token is read from PrefsStore. The
 * reply goes through the protected parseString.
 */
public class FacebookBind extends ApiLoader {
    private String fbToken;

    public FacebookBind(Context context, String fbToken) {
        super(context);
        this.fbToken = fbToken;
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
        // Read when the request runs rather than in the constructor, so the latest stored token is
        // used.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        return MemberApi.bindFacebook(memberToken.getMemberId(), memberToken.getToken(), fbToken);
    }
}
