/*
 * Changes a password through MemberApi.forgetPasswordChangePassword, sending the account, a
 * password token and the new password, and parses the reply into a MemberToken with MemberParser.
 * Nothing is read from PrefsStore, so it does not depend on a stored token.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;

public class MemberTokenFetch extends ApiLoader {
    private String account;
    private String passwordToken;
    private String password;
    private MemberParser memberParser;

    public MemberTokenFetch(Context context, String account, String passwordToken, String password) {
        super(context);
        this.account = account;
        this.passwordToken = passwordToken;
        this.password = password;
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parseMemberToken(data);
    }

    protected MemberToken parseMemberToken(String data) {
        return memberParser.parseMemberToken(data);
    }

    @Override
    protected String fetchRaw() {
        // Arguments go out in account, password token, password order; all three are strings, so
        // swapping two still compiles.
        return MemberApi.forgetPasswordChangePassword(account, passwordToken, password);
    }
}
