/*
 * A loader that adds or removes favorites. Either constructor yields a list of product numbers and
 * a flag, and fetchRaw sends both with the stored member id and token in one
 * MemberApi.editFavoriteProduct call.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one or more product numbers with the add flag to MemberApi.editFavoriteProduct, for the member
 * read from PrefsStore.
 */
public class FavoriteEdit extends ApiLoader {
    private List<String> productNos;
    /**
     * Passed through unchanged as the direction of the edit.
     */
    private boolean add;

    /**
     * The single-number form wraps productNo in a new one-element list, so both constructors send a
     * list.
     */
    public FavoriteEdit(Context context, String productNo, boolean add) {
        super(context);
        productNos = new ArrayList<>();
        productNos.add(productNo);
        this.add = add;
    }

    /**
     * The list is held by reference, not copied.
     */
    public FavoriteEdit(Context context, List<String> productNos, boolean add) {
        super(context);
        // Changes the caller makes to the list before the request runs go out with the request.
        this.productNos = productNos;
        this.add = add;
    }

    @Override
    protected Object parse(String data) {
        return parseString(data);
    }

    protected String parseString(String data) {
        return null;
    }

    @Override
    protected String fetchRaw() {
        // Fetched from PrefsStore on each request, as in the other member loaders.
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        return MemberApi.editFavoriteProduct(memberToken.getMemberId(), memberToken.getToken(), productNos, add);
    }
}
