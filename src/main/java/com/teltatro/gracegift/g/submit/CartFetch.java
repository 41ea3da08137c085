/*
 * Requests the stored member's cart for the given criteria through CartApi.getCart and parses the
 * reply into a Cart with CartParser. It shares getCart with CartPriceFetch but adds the selected
 * sizes as JSON and passes false as the last argument, where CartPriceFetch passes null and true.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.CartParser;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

import org.json.JSONException;

public class CartFetch extends ApiLoader {
    private CartCriteria criteria;
    private CartParser cartParser;

    public CartFetch(Context context, CartCriteria criteria) {
        super(context);
        this.criteria = criteria;
        cartParser = new CartParser();
    }

    @Override
    protected Object parse(String data) {
        return parseCart(data);
    }

    protected Cart parseCart(String data) {
        return cartParser.parseCart(data);
    }

    @Override
    protected String fetchRaw() throws JSONException {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        // criteria must be non-null because its size map is read below; any JSONException raised
        // while building the call is declared by fetchRaw rather than caught.
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return CartApi.getCart(
                memberToken.getMemberId(),
                memberToken.getToken(),
                currencyId,
                criteria,
                JsonBuilder.cartSizesToJson(criteria.getProductSizeSelectMap()),
                false
        );
    }
}
