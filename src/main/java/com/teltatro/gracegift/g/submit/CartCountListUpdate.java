/*
 * Sends a list of cart counts, serialised by JsonBuilder.cartCountsToJson, to CartApi.favorToCart
 * for the member whose token is in PrefsStore. Unlike CartCountUpdate, it passes no replace flag
 * and calls favorToCart instead of addToCart.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

import org.json.JSONException;

public class CartCountListUpdate extends ApiLoader {
    /**
     * Kept by reference, not copied, so changes the caller makes to the list before the request
     * runs are sent.
     */
    private List<CartCount> counts;

    public CartCountListUpdate(Context context, List<CartCount> counts) {
        super(context);
        this.counts = counts;
    }

    @Override
    protected Object parse(String data) {
        return parseCartCounts(data);
    }

    protected List<CartCount> parseCartCounts(String data) {
        return null;
    }

    @Override
    protected String fetchRaw() throws JSONException {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        return CartApi.favorToCart(memberToken.getMemberId(), memberToken.getToken(), JsonBuilder.cartCountsToJson(counts));
    }
}
