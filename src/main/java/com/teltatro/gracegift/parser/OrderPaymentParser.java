/*
 * Reads payment JSON replies into OrderPayment, OrderIds and PaymentUrl beans. parsePayment takes
 * its ids from parseOrderIds and adds the pay options and shipping fields, while parsePaymentUrl
 * reads a separate reply. The two methods without a throws clause rethrow JSONException through
 * sneakyThrow, and parseOrderIds declares it, so callers of all three can receive it.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.OrderPayment;
import com.teltatro.gracegift.bean.PaymentUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPaymentParser extends JsonParser{
    /**
     * The same text is parsed twice: here, and again inside parseOrderIds.
     */
    public OrderPayment parsePayment(String polishedOrder) {
        try {
            JSONObject json = new JSONObject(polishedOrder);
            OrderPayment payment = new OrderPayment();
            payment.setOrderIds(parseOrderIds(polishedOrder));
            // A missing "supportPay" gives an empty array. A non-array value throws.
            payment.setSupportPay(parseIntArray(json, "supportPay"));
            payment.setShippingArea(optInt(json, "shipping_area"));
            payment.setReveicerLocationCode(optString(json, "reveicer_locationcode"));
            return payment;
        } catch (JSONException e) {
            // JSONException leaves this method unchecked and undeclared.
            throw sneakyThrow(e);
        }
    }
    
    public OrderIds parseOrderIds(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        OrderIds orderIds = new OrderIds();
        orderIds.setOrderId(optString(json, "order_id"));
        // Unlike the opt lookups, a missing "sub_order_id" throws JSONException.
        JSONArray subOrderIds = json.getJSONArray("sub_order_id");
        List<String> subOrdersIdList = new ArrayList<String>();
        // An empty "sub_order_id" array gives an empty list, not null.
        for (int i = 0; i < subOrderIds.length(); i++) {
            // getString keeps the array's order, so the first sub-order id stays first.
            subOrdersIdList.add(subOrderIds.getString(i));
        }
        orderIds.setSubOrderIdList(subOrdersIdList);
        return orderIds;
    }
    
    public PaymentUrl parsePaymentUrl(String polishPaymentUrl) {
        try {
            JSONObject json = new JSONObject(polishPaymentUrl);
            PaymentUrl paymentUrl = new PaymentUrl();
            paymentUrl.setPayment(optInt(json, "payment"));
            paymentUrl.setUrl(optString(json, "url"));
            return paymentUrl;
        } catch (JSONException e) {
            // JSONException leaves this method unchecked and undeclared.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given exception unchanged, without having to declare it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original exception object is thrown as it
        // is. At the call sites E is inferred as RuntimeException, which needs no throws clause.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees that branch end.
        throw (E) thrown;
    }
}
