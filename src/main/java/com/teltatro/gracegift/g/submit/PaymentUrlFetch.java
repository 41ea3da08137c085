/*
 * Gets a payment URL for an order and its sub-orders from CartApi.getPayUrl for the stored member,
 * then parses the reply into a PaymentUrl with OrderPaymentParser, the same parsing PaymentSubmit
 * uses. No PayInfo is sent here.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.OrderPaymentParser;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

public class PaymentUrlFetch extends ApiLoader {
    private OrderIds orderIds;
    private OrderPaymentParser paymentParser;

    public PaymentUrlFetch(Context context, OrderIds orderIds) {
        super(context);
        this.orderIds = orderIds;
        paymentParser = new OrderPaymentParser();
    }

    @Override
    protected Object parse(String data) {
        return parsePaymentUrl(data);
    }

    protected PaymentUrl parsePaymentUrl(String data) {
        return paymentParser.parsePaymentUrl(data);
    }

    @Override
    protected String fetchRaw() {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        // The sub-order id list is turned into a JSON array when the request runs; orderIds must
        // be non-null, as both its getters are called here.
        return CartApi.getPayUrl(memberToken.getMemberId(), memberToken.getToken(), orderIds.getOrderId(), JsonBuilder.stringsToJsonArray(orderIds.getSubOrderIdList()));
    }
}
