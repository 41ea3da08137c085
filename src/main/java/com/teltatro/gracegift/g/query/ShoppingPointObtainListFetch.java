/*
 * fetchRaw sends the page number, plus the member id, token and currency id taken from PrefsStore,
 * to MemberApi.listShoppingObtain; parse hands the reply text to parseShoppingPointObtainDataSet.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ShoppingPointObtainParser;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Loads shopping point obtain entries by page number, unlike ShoppingPointChangeListFetch, which
 * also takes an obtain id. The reply is parsed into a DataSet of ShoppingPointObtain.
 */
public class ShoppingPointObtainListFetch extends ApiLoader {
    /**
     * Fixed at construction with no setter, so loading another page means building a new loader
     * with a different number.
     */
    private int pageNo;
    private ShoppingPointObtainParser shoppingPointObtainParser;

    public ShoppingPointObtainListFetch(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        shoppingPointObtainParser = new ShoppingPointObtainParser();
    }

    @Override
    protected Object parse(String data) {
        return parseShoppingPointObtainDataSet(data);
    }

    protected DataSet<ShoppingPointObtain> parseShoppingPointObtainDataSet(String data) {
        return shoppingPointObtainParser.parsePage(data);
    }

    @Override
    protected String fetchRaw() {
        // Read at request time rather than in the constructor; a null token from PrefsStore would
        // throw NullPointerException at getMemberId.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return MemberApi.listShoppingObtain(memberToken.getMemberId(), memberToken.getToken(), pageNo, currencyId);
    }
}
