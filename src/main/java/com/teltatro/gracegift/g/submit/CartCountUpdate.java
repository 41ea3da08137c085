/*
 * Sends cart counts as JSON to CartApi.addToCart for the stored member, together with a replace
 * flag. One constructor wraps a single count with replace false; the other takes a caller's list
 * and flag as given.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CartCountUpdate extends ApiLoader {
    private List<CartCount> counts;
    private final boolean replace;

    public CartCountUpdate(Context context, CartCount count) {
        super(context);
        // A new one-element list, so a single count is sent in the same JSON array form as the
        // list constructor produces.
        counts = new ArrayList<>();
        counts.add(count);
        replace = false;
    }

    public CartCountUpdate(Context context, List<CartCount> counts, boolean replace) {
        super(context);
        // Stored by reference, so later edits to the caller's list before fetchRaw runs are
        // included.
        this.counts = counts;
        this.replace = replace;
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
        return CartApi.addToCart(memberToken.getMemberId(), memberToken.getToken(), JsonBuilder.cartCountsToJson(counts), replace);
    }
}
