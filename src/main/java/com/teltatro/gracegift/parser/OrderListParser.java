/*
 * Turns order JSON text into Order beans, each with its list of sub-orders. arrayKey and parseItem
 * are the two hooks given to ListParser, and parseItem goes straight to parseOrder. parseOrder
 * fills the top-level fields and hands the "suborderlist" text to parseSubOrders. All field reads
 * go through the inherited getString, getInt and getIntArray helpers.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies ListParser with the array key and the per-item parsing for orders.
 */
public class OrderListParser extends ListParser {

    /**
     * Each array element is read as a string and re-parsed as an object, so every element must be
     * a JSON object. One malformed element throws and drops the whole list.
     */
    private List<Order.SubOrder> parseSubOrders(String jsonStr) throws JSONException {
        // Throws JSONException when the text is not a JSON array, before any sub-order is built.
        JSONArray jsonArray=new JSONArray(jsonStr);
        List<Order.SubOrder> subOrders=new ArrayList<Order.SubOrder>();
        for (int i=0; i<jsonArray.length(); i++) {
            String subJsonStr=jsonArray.getString(i);
            JSONObject subJsonObject=new JSONObject(subJsonStr);
            // A new SubOrder is made for each element, so no state is shared between elements.
            Order.SubOrder subOrder=new Order.SubOrder();
            subOrder.setSubOrderId(getString(subJsonObject, "sub_order_id"));
            subOrder.setStatus(getInt(subJsonObject, "status"));
            // The order type is taken from the "is_preorder" field, not from a field named for the
            // type.
            subOrder.setOrderType(getInt(subJsonObject, "is_preorder"));
            subOrder.setExceptShippingDate(getString(subJsonObject, "expect_shipping_date"));
            subOrder.setTotalPrice(getString(subJsonObject, "total_price"));
            subOrder.setNtdTotalPrice(getString(subJsonObject, "ntd_total_price"));
            subOrders.add(subOrder);
        }
        return subOrders;
    }

    public Order parseOrder(String jsonStr) throws JSONException {
        // Throws JSONException when jsonStr is not a JSON object, before any Order field is set.
        JSONObject jsonObject=new JSONObject(jsonStr);
        Order order=new Order();
        order.setOrderId(getString(jsonObject, "order_id"));
        order.setCreateTime(getString(jsonObject, "create_time"));
        order.setCreateDate(getString(jsonObject, "create_date"));
        // supportPay is the only list-valued field here and is read with getIntArray instead of
        // getInt or getString.
        order.setSupportPay(getIntArray(jsonObject, "supportPay"));
        order.setStatus(getInt(jsonObject, "status"));
        order.setPayType(getInt(jsonObject, "pay_type"));
        order.setTotalPrice(getString(jsonObject, "total_price"));
        order.setNtdTotalPrice(getString(jsonObject, "ntd_total_price"));
        order.setRemark(getString(jsonObject, "remark"));
        // The shipping area is read as an int, while the prices above are kept as strings.
        order.setShippingArea(getInt(jsonObject, "shipping_area"));
        // The key "reveicer_locationcode" is matched exactly as spelled here.
        order.setReceiverLocationCode(getString(jsonObject,"reveicer_locationcode"));
        order.setBuyerName(getString(jsonObject, "buyer_name"));
        order.setReceiverName(getString(jsonObject, "receiver_name"));
        order.setStoreName(getString(jsonObject, "store_name"));
        // "suborderlist" is read as a string and re-parsed as a JSON array. Sub-orders keep the
        // array's order.
        order.setSubOrderList(parseSubOrders(getString(jsonObject,"suborderlist")));
        // A JSONException from any field or sub-order stops parsing, so no partly filled Order is
        // returned.
        return order;
    }

    @Override
    protected String arrayKey() {
        return "orderlistAry";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        // Returned as Object to fit the ListParser hook. The runtime type is always Order.
        return parseOrder(jsonStr);
    }
}
