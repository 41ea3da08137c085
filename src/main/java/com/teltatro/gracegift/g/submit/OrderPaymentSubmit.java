package com.teltatro.gracegift.g.submit;

import android.content.Context;

import com.teltatro.gracegift.api.CartApi;
import com.teltatro.gracegift.bean.CartProductSize;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.OrderPayment;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.OrderPaymentParser;
import com.teltatro.gracegift.util.JsonBuilder;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.Map;

import org.json.JSONException;

/**
 * Turns the cart into an order through CartApi.toOrder, using the three discount flags and the
 * receiver's location code. The reply is parsed as an OrderPayment.
 */
public class OrderPaymentSubmit extends ApiLoader {
    private boolean productDiscount;
    private boolean shoppingPointDiscount;
    private boolean storePointAccountDiscount;
    private String receiverLocationCode;
    private Map<String, CartProductSize> productSizes;
    private OrderPaymentParser paymentParser;

    /**
     * The three booleans are passed on by position in product, shopping point, stored value order.
     * A swapped pair at a call site still compiles.
     */
    public OrderPaymentSubmit(Context context, boolean productDiscount, boolean shoppingPointDiscount, boolean storePointAccountDiscount, String receiverLocationCode, Map<String, CartProductSize> productSizes) {
        super(context);
        this.productDiscount = productDiscount;
        this.shoppingPointDiscount = shoppingPointDiscount;
        this.storePointAccountDiscount = storePointAccountDiscount;
        this.productSizes = productSizes;
        this.receiverLocationCode = receiverLocationCode;
        paymentParser = new OrderPaymentParser();
    }

    @Override
    protected Object parse(String data) {
        return parseOrderPayment(data);
    }

    protected OrderPayment parseOrderPayment(String data) {
        return paymentParser.parsePayment(data);
    }

    @Override
    protected String fetchRaw() throws JSONException {
        MemberToken memberToken = PrefsStore.getMemberToken(getContext());
        // productSizes is turned into JSON only when the request runs, so edits to the map after
        // construction are sent.
        return CartApi.toOrder(
                memberToken.getMemberId(),
                memberToken.getToken(),
                productDiscount,
                shoppingPointDiscount,
                storePointAccountDiscount,
                receiverLocationCode,
                JsonBuilder.cartSizesToJson(productSizes)
        );
    }
}
