/*
 * Loads one page of the stored member's refunds via MemberApi.listRefund and turns the reply into
 * a DataSet of Refund with RefundParser. fetchRaw reads the member token and currency id from
 * PrefsStore when it runs, and parse passes the reply text to parseRefundDataSet.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.Refund;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.RefundParser;
import com.teltatro.gracegift.util.PrefsStore;

public class RefundListFetch extends ApiLoader {
    /**
     * Sent as given; no bounds are checked here.
     */
    private int pageNo;
    private RefundParser refundParser;

    public RefundListFetch(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        refundParser = new RefundParser();
    }

    @Override
    protected Object parse(String data) {
        return parseRefundDataSet(data);
    }

    protected DataSet<Refund> parseRefundDataSet(String data) {
        return refundParser.parsePage(data);
    }

    @Override
    protected String fetchRaw() {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return MemberApi.listRefund(memberToken.getMemberId(), memberToken.getToken(), pageNo, currencyId);
    }
}
