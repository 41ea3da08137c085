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
 * Turns the cart into an order through CartApi.toOrder, using the coupon, points and credit flags
 * and the pay method. The reply is parsed as an OrderPayment.
 */
public class OrderPaymentSubmit extends ApiLoader {
    private boolean useCoupon;
    private boolean usePoints;
    private boolean useCredit;
    private String payMethod;
    private Map<String, CartProductSize> productSizes;
    private OrderPaymentParser paymentParser;

    /**
     * The three booleans are passed on by position in coupon, points, credit order. A swapped pair
     * at a call site still compiles.
     */
    public OrderPaymentSubmit(Context context, boolean useCoupon, boolean usePoints, boolean useCredit, String payMethod, Map<String, CartProductSize> productSizes) {
        super(context);
        this.useCoupon = useCoupon;
        this.usePoints = usePoints;
        this.useCredit = useCredit;
        this.productSizes = productSizes;
        this.payMethod = payMethod;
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
                useCoupon,
                usePoints,
                useCredit,
                payMethod,
                JsonBuilder.cartSizesToJson(productSizes)
        );
    }
}
