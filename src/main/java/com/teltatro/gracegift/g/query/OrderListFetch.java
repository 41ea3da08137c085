/*
 * fetchRaw sends the page number, plus the member id, token and currency id read from PrefsStore,
 * to MemberApi.listOrder; parse passes the reply text to parseOrderDataSet.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.OrderListParser;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Loads one page of the stored member's orders, parsed into a DataSet of Order by OrderListParser.
 */
public class OrderListFetch extends ApiLoader {
    /**
     * Set once in the constructor and sent unchanged; nothing here rejects zero or negative
     * values.
     */
    private int pageNo;
    private OrderListParser orderListParser;

    public OrderListFetch(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        orderListParser = new OrderListParser();
    }

    @Override
    protected Object parse(String data) {
        return parseOrderDataSet(data);
    }

    protected DataSet<Order> parseOrderDataSet(String data) {
        return orderListParser.parsePage(data);
    }

    @Override
    protected String fetchRaw() {
        // Requires a stored member token: if PrefsStore returns null, the getMemberId call below
        // throws NullPointerException.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return MemberApi.listOrder(memberToken.getMemberId(), memberToken.getToken(), pageNo, currencyId);
    }
}
