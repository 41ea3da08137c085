/*
 * Sends changed personal info, with the current and new password, to MemberApi.updatePersonalInfo
 * for the stored member, and parses the reply into a PersonalInfo with MemberParser, the same
 * parsing PersonalInfoFetch uses. Unlike that read fetch, no currency id is sent.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;
import com.teltatro.gracegift.util.PrefsStore;

public class PersonalInfoUpdate extends ApiLoader {
    private PersonalInfo info;
    private String currentPassword;
    private String newPassword;
    private MemberParser memberParser;

    /**
     * currentPassword and newPassword share a type, so a swapped pair still compiles; they are
     * sent in current, new order.
     */
    public PersonalInfoUpdate(Context context, PersonalInfo info, String currentPassword, String newPassword) {
        super(context);
        this.info = info;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        memberParser = new MemberParser();
    }

    @Override
    protected Object parse(String data) {
        return parsePersonalInfo(data);
    }

    protected PersonalInfo parsePersonalInfo(String data) {
        return memberParser.parsePersonalInfo(data);
    }

    @Override
    protected String fetchRaw() {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        return MemberApi.updatePersonalInfo(memberToken.getMemberId(), memberToken.getToken(), info, currentPassword, newPassword);
    }
}
