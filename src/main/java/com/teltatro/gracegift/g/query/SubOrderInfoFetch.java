package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.SubOrderInfo;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.SubOrderInfoParser;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Fetches one sub-order's info by its id for the stored member and currency. The reply is parsed as
 * SubOrderInfo.
 */
public class SubOrderInfoFetch extends ApiLoader {
    private SubOrderInfoParser subOrderInfoParser;
    private String subOrderId;

    public SubOrderInfoFetch(Context context, String subOrderId) {
        super(context);
        this.subOrderId = subOrderId;
        subOrderInfoParser = new SubOrderInfoParser();
    }

    @Override
    protected Object parse(String data) {
        return parseSubOrderInfo(data);
    }

    protected SubOrderInfo parseSubOrderInfo(String data) {
        return subOrderInfoParser.parseSubOrderInfo(data);
    }

    @Override
    protected String fetchRaw() {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        // Here subOrderId goes before currencyId, the same slot the list fetches use for their page
        // number.
        return MemberApi.getSuborderInfo(memberToken.getMemberId(), memberToken.getToken(), subOrderId, currencyId);
    }
}
