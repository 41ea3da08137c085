/*
 * Loads one page of the stored member's accounts from MemberApi.listMyAccount and turns the reply
 * into a DataSet of Account with AccountParser. fetchRaw builds the request, and parse hands the
 * reply text to parseAccountDataSet.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.Account;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.AccountParser;
import com.teltatro.gracegift.util.PrefsStore;

public class AccountListFetch extends ApiLoader {
    private int pageNo;
    private AccountParser accountParser;

    public AccountListFetch(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        accountParser = new AccountParser();
    }

    @Override
    protected Object parse(String data) {
        return parseAccountDataSet(data);
    }

    protected DataSet<Account> parseAccountDataSet(String data) {
        return accountParser.parsePage(data);
    }

    @Override
    protected String fetchRaw() {
        // Token and currency are read each time the request runs rather than in the constructor,
        // so a login saved after this loader was built is still picked up.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return MemberApi.listMyAccount(memberToken.getMemberId(), memberToken.getToken(), pageNo, currencyId);
    }
}
