package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.ShoppingPointChange;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ShoppingPointChangeParser;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Unlike the other list fetches, this one also takes the obtain entry whose changes it lists. The
 * reply is parsed into a DataSet of ShoppingPointChange.
 */
public class ShoppingPointChangeListFetch extends ApiLoader {
    private String shoppingPointObtainId;
    private int pageNo;
    private ShoppingPointChangeParser shoppingPointChangeParser;

    public ShoppingPointChangeListFetch(Context context, String shoppingPointObtainId, int pageNo) {
        super(context);
        this.shoppingPointObtainId = shoppingPointObtainId;
        this.pageNo = pageNo;
        shoppingPointChangeParser = new ShoppingPointChangeParser();
    }

    @Override
    protected Object parse(String data) {
        return parseShoppingPointChangeDataSet(data);
    }

    protected DataSet<ShoppingPointChange> parseShoppingPointChangeDataSet(String data) {
        return shoppingPointChangeParser.parsePage(data);
    }

    @Override
    protected String fetchRaw() {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        // Both are sent as given, ahead of the currency id read when the request runs.
        return MemberApi.listShoppingChange(memberToken.getMemberId(), memberToken.getToken(), shoppingPointObtainId, pageNo, currencyId);
    }
}
