/*
 * Asks CartApi.getCart for the cart's price for the stored member and criteria, passing null where
 * CartFetch passes the size JSON and true as the last argument, and parses the reply into a
 * CartPrice with CartParser.parseCartPrice.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.CartPrice;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.CartParser;
import com.teltatro.gracegift.util.PrefsStore;

public class CartPriceFetch extends ApiLoader {
    private CartCriteria criteria;
    /**
     * A CartParser despite the field name; only its parseCartPrice method is used here.
     */
    private CartParser priceParser;

    public CartPriceFetch(Context context, CartCriteria criteria) {
        super(context);
        this.criteria = criteria;
        priceParser = new CartParser();
    }

    @Override
    protected Object parse(String data) {
        return parseCartPrice(data);
    }

    protected CartPrice parseCartPrice(String data) {
        return priceParser.parseCartPrice(data);
    }

    @Override
    protected String fetchRaw() {
        // Read when the request runs, so the currency stored at that moment is the one sent.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return CartApi.getCart(
                memberToken.getMemberId(),
                memberToken.getToken(),
                currencyId,
                criteria,
                null,
                true
        );
    }
}
