/*
 * Submits payment for an order and its sub-orders through CartApi.toPay, sending the order id, the
 * sub-order ids as a JSON array and the PayInfo, and parses the reply into a PaymentUrl with
 * OrderPaymentParser. PaymentUrlFetch makes a similar call through getPayUrl without PayInfo.
 */
package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.PayInfo;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.OrderPaymentParser;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

public class PaymentSubmit extends ApiLoader {
    private OrderIds orderIds;
    private PayInfo payInfo;
    private OrderPaymentParser paymentParser;

    public PaymentSubmit(Context context, OrderIds orderIds, PayInfo payInfo) {
        super(context);
        this.orderIds = orderIds;
        this.payInfo = payInfo;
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
        // orderIds must be non-null, and its sub-order list is converted at request time, so edits
        // made to it before the request runs are sent.
        return CartApi.toPay(memberToken.getMemberId(), memberToken.getToken(), orderIds.getOrderId(), JsonBuilder.stringsToJsonArray(orderIds.getSubOrderIdList()), payInfo);
    }
}
