/*
 * Fetches the stored member's personal info from MemberApi.getPersonalInfo, using the member id,
 * token and currency id read from PrefsStore, and parses the reply into a PersonalInfo with
 * MemberParser.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.MemberParser;
import com.teltatro.gracegift.util.PrefsStore;

public class PersonalInfoFetch extends ApiLoader {
    private MemberParser memberParser;

    public PersonalInfoFetch(Context context) {
        super(context);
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
        // Both values are read when the request runs, so a currency stored after construction but
        // before the fetch is the one sent.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return MemberApi.getPersonalInfo(memberToken.getMemberId(), memberToken.getToken(), currencyId);
    }
}
