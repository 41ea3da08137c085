/*
 * A loader that removes one order. fetchRaw reads the stored MemberToken when the request runs and
 * sends its member id and token with orderId to MemberApi.removeOrder.
 */
package com.teltatro.gracegift.g.query;

import android.content.Context;

import com.teltatro.gracegift.api.MemberApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * Calls MemberApi.removeOrder with orderId for the member whose token is read from PrefsStore. The
 * reply goes through the protected parseString.
 */
public class OrderRemove extends ApiLoader {
    private String orderId;

    public OrderRemove(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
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
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        // The arguments go in order: member id, token, then orderId.
        return MemberApi.removeOrder(memberToken.getMemberId(), memberToken.getToken(), orderId);
    }
}
