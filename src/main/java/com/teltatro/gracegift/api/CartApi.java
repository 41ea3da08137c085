/*
 * Builds the form parameters for the cart, order and payment endpoints and posts each set through
 * HttpRequester, returning the raw response string. The methods are static and share no state.
 * Most calls carry the member_id and token pair. Optional values go through the ApiParams helpers,
 * so zero, empty or null inputs are left out instead of being sent.
 */
package com.teltatro.gracegift.api;

import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.PayInfo;
import com.teltatro.gracegift.util.HttpRequester;

import java.util.HashMap;
import java.util.Map;

public class CartApi extends ApiParams {

    /**
     * currency is left out when currencyId is 0, while priceOnly is always sent as "1" or "0".
     */
    public static String getCart(String memberId, String token, int currencyId, CartCriteria criteria, String select, boolean priceOnly) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        putIfNotZero(params, "currency", currencyId);
        // Every criteria field, and select as well, is sent only when criteria is non-null. A
        // select given with null criteria is dropped. getShippingArea() must be non-null here or this
        // throws.
        if (criteria != null) {
            // For example, a shipping area with method 2 and area 0 sends method=2 and leaves area
            // out.
            putIfNotZero(params, "method", criteria.getShippingArea().getMethod());
            putIfNotZero(params, "area", criteria.getShippingArea().getArea());
            putIfNotEmpty(params, "coupon", criteria.getCouponSerialNum());
            // The three discount flags are always sent once criteria is present, false going out
            // as "0".
            putBoolean(params, "discount", criteria.getProductDiscount());
            putBoolean(params, "shopping", criteria.getShoppingPointDiscount());
            putBoolean(params, "account", criteria.getStorePointAccountDiscount());
            putIfNotEmpty(params, "select", select);
        }
        putBoolean(params, "priceOnly", priceOnly);
        return HttpRequester.post(baseUrl + "/cart/getCart", params);
    }

    /**
     * productNosJson is passed through as-is under "products"; it is not built or checked here.
     */
    public static String favorToCart(String memberId, String token, String productNosJson) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("products", productNosJson);

        return HttpRequester.post(baseUrl + "/cart/favorToCart", params);
    }

    /**
     * Both order ids are put even when null; only the cart helpers filter values.
     */
    public static String getPayUrl(String memberId, String token, String orderId, String subOrderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("sub_order_id", subOrderId);

        return HttpRequester.post(baseUrl + "/cart/toPayUrl", params);
    }
    
    /**
     * payInfo and its purchaser must be non-null or this throws NullPointerException, while the
     * addressee is optional. payment and invoice_type go through String.valueOf, so they are
     * always present.
     */
    public static String toPay(String memberId, String token, String orderId, String subOrderId, PayInfo payInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("sub_order_id", subOrderId);
        params.put("payment", String.valueOf(payInfo.getPayment()));
        params.put("purchaserName", payInfo.getPurchaser().getName());
        params.put("purchaserGender", payInfo.getPurchaser().getGender());
        params.put("purchaserMobile", payInfo.getPurchaser().getMobile());
        params.put("purchaserCode", payInfo.getPurchaser().getCode());
        params.put("purchaserAddress", payInfo.getPurchaser().getAddress());
        // With no addressee all five addressee keys are left out, not sent blank.
        if (payInfo.getAddressee() != null) {
            params.put("addresseeName", payInfo.getAddressee().getName());
            params.put("addresseeGender", payInfo.getAddressee().getGender());
            params.put("addresseeMobile", payInfo.getAddressee().getMobile());
            params.put("addresseeCode", payInfo.getAddressee().getCode());
            params.put("addresseeAddress", payInfo.getAddressee().getAddress());
        }
        params.put("invoice_type", String.valueOf(payInfo.getInvoiceType()));
        // The invoice and remark fields below are each sent only when non-empty, so fields for
        // invoice options that were not chosen stay out of the request.
        putIfNotEmpty(params, "Ps", payInfo.getPs());
        putIfNotEmpty(params, "donateInvoiceRadio", payInfo.getDonateInvoiceRadio());
        putIfNotEmpty(params, "preserveCode", payInfo.getPreserveCode());
        putIfNotEmpty(params, "mobileCode", payInfo.getMobileCode());
        putIfNotEmpty(params, "companyCodeRadio", payInfo.getCompanyCodeRadio());
        putIfNotEmpty(params, "companyCode", payInfo.getCompanyCode());
        putIfNotEmpty(params, "companyTitle", payInfo.getCompanyTitle());
        putIfNotEmpty(params, "invoicePaper", payInfo.getInvoicePaper());
        putIfNotEmpty(params, "naturalCode", payInfo.getNaturalCode());
        putIfNotEmpty(params, "paperAddressRadio", payInfo.getPaperAddressRadio());
        putIfNotEmpty(params, "paperCode", payInfo.getPaperCode());
        putIfNotEmpty(params, "paperAddress", payInfo.getPaperAddress());
        putIfNotEmpty(params, "remark", payInfo.getRemark());
        
        return HttpRequester.post(baseUrl + "/cart/toPay", params);
    }
    
    /**
     * clear is always sent as "1" or "0" together with the product JSON.
     */
    public static String addToCart(String memberId, String token, String productNosJson, boolean clear) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("products", productNosJson);
        putBoolean(params, "clear", clear);

        return HttpRequester.post(baseUrl + "/cart/addToCart", params);
    }
    
    /**
     * The three discount flags are always sent. The receiver location code and the selected
     * sub-orders are each left out when null or empty.
     */
    public static String toOrder(String memberId, String token, boolean discount, boolean shopping, boolean account, String receiverLocationCode, String subOrders) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        putBoolean(params, "discount", discount);
        putBoolean(params, "shopping", shopping);
        putBoolean(params, "account", account);
        putIfNotEmpty(params, "reveicer_locationcode", receiverLocationCode);
        putIfNotEmpty(params, "select", subOrders);

        return HttpRequester.post(baseUrl + "/cart/toOrder", params);
    }

}
