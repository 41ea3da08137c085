/*
 * Stand-in for the shop's back-end (which can't be had): the order and refund calls of the contract
 * (/member/listOrder, getSuborderInfo, removeOrder, listRefund and /cart/toPayUrl).
 *
 * Orders live in Store.orders (made by /cart/toOrder), one JSONObject each, read in this shape:
 *   {member_id, order_id, create_time "yyyy-MM-dd HH:mm:ss", status, pay_type, supportPay [int],
 *    shipping_area, reveicer_locationcode, reveicer_address, remark, buyer_name, receiver_name,
 *    receiver_phone, store_name, invoice,
 *    suborderlist [{sub_order_id, status, is_preorder, expect_shipping_date, shipping_date,
 *                   logistics_number, product_sum, shipping_fee, all_discount, shopping_point_discount,
 *                   stored_value_point_discount, total_price,
 *                   product {key: {no, num, price, name, size, sizecode, image, color_img, type, mission [names]}},
 *                   mission [{name, desc, type, price}]}]}
 * Every amount is stored in NTD (a number); the replies give it in the chosen currency and, as ntd_*,
 * in NTD. A key left out reads as empty or 0. Refunds are seeded in stubs/data/seed-orders.json.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrdersEndpoints {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("/member/listOrder", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            int currency = Catalog.currency(params);
            List<JSONObject> items = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                JSONObject order = store.orders.get(i);
                if (memberId.equals(order.optString("member_id"))) {
                    items.add(listItem(store, order, currency));
                }
            }
            return Catalog.page("orderlistAry", items, params.get("page"), PAGE_SIZE);
        });

        server.route("/member/getSuborderInfo", params -> {
            JSONObject member = store.requireMember(params);
            String subOrderId = params.get("sub_order_id");
            for (JSONObject order : store.orders) {
                JSONArray subs = order.optJSONArray("suborderlist");
                for (int i = 0; subs != null && i < subs.length(); i++) {
                    JSONObject sub = subs.getJSONObject(i);
                    if (sub.optString("sub_order_id").equals(subOrderId)
                            && member.getString("member_id").equals(order.optString("member_id"))) {
                        return new JSONObject().put("info", info(store, order, sub, Catalog.currency(params)));
                    }
                }
            }
            throw new ApiError("400", "no such sub-order " + subOrderId);
        });

        server.route("/member/removeOrder", params -> {
            JSONObject order = memberOrder(store, params);
            int status = order.optInt("status");
            if (status != 1 && status != 2 && status != 4) {
                throw new ApiError("400", "order " + order.getString("order_id") + " can no longer be cancelled");
            }
            order.put("status", 8);
            JSONArray subs = order.optJSONArray("suborderlist");
            for (int i = 0; subs != null && i < subs.length(); i++) {
                subs.getJSONObject(i).put("status", 8);
            }
            return new JSONObject();
        });

        server.route("/cart/toPayUrl", params -> {
            JSONObject order = memberOrder(store, params);
            if (order.optInt("status") != 2) {
                throw new ApiError("400", "order " + order.getString("order_id") + " is not awaiting payment");
            }
            return new JSONObject().put("payment", order.optInt("pay_type"))
                    .put("url", server.url("/pay/" + order.getString("order_id")));
        });

        server.route("/member/listRefund", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            JSONArray seeded = store.seed("orders").getJSONArray("refunds");
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < seeded.length(); i++) {
                JSONObject refund = seeded.getJSONObject(i);
                if (memberId.equals(refund.getString("member_id"))) {
                    JSONObject item = BackendServer.copy(refund);
                    item.remove("member_id");
                    item.put("create_date", refund.getString("create_time").substring(0, 10));
                    items.add(item);
                }
            }
            return Catalog.page("refund", items, params.get("page"), PAGE_SIZE);
        });
    }

    /** The caller's order named by order_id; 109 for a bad token, 400 for another member's or no order. */
    @SneakyThrows
    static JSONObject memberOrder(Store store, Map<String, String> params) {
        String memberId = store.requireMember(params).getString("member_id");
        for (JSONObject order : store.orders) {
            if (order.optString("order_id").equals(params.get("order_id")) && memberId.equals(order.optString("member_id"))) {
                return order;
            }
        }
        throw new ApiError("400", "no such order " + params.get("order_id"));
    }

    /** An order as listOrder's O. */
    @SneakyThrows
    static JSONObject listItem(Store store, JSONObject order, int currency) {
        JSONObject item = new JSONObject();
        for (String key : new String[] {"order_id", "create_time", "remark", "reveicer_locationcode", "buyer_name",
                "receiver_name", "store_name"}) {
            item.put(key, order.optString(key));
        }
        item.put("create_date", date(order));
        for (String key : new String[] {"status", "pay_type", "shipping_area"}) {
            item.put(key, order.optInt(key));
        }
        item.put("supportPay", order.has("supportPay") ? order.getJSONArray("supportPay") : new JSONArray());
        int total = 0;
        JSONArray subs = new JSONArray();
        JSONArray stored = order.optJSONArray("suborderlist");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject sub = stored.getJSONObject(i);
            total += sub.optInt("total_price");
            JSONObject s = new JSONObject().put("sub_order_id", sub.optString("sub_order_id"))
                    .put("status", sub.optInt("status", order.optInt("status")))
                    .put("is_preorder", sub.optInt("is_preorder"))
                    .put("expect_shipping_date", sub.optString("expect_shipping_date"));
            amount(store, s, "total_price", sub.optInt("total_price"), currency);
            subs.put(s);
        }
        amount(store, item, "total_price", total, currency);
        return item.put("suborderlist", subs);
    }

    /** A sub-order as getSuborderInfo's info. */
    @SneakyThrows
    static JSONObject info(Store store, JSONObject order, JSONObject sub, int currency) {
        JSONObject info = new JSONObject();
        for (String key : new String[] {"order_id", "create_time", "buyer_name", "receiver_name", "receiver_phone",
                "reveicer_locationcode", "reveicer_address", "invoice", "remark"}) {
            info.put(key, order.optString(key));
        }
        info.put("create_date", date(order)).put("pay_type", order.optInt("pay_type"));
        for (String key : new String[] {"sub_order_id", "logistics_number", "shipping_date", "expect_shipping_date",
                "qaDatail", "return_product"}) {
            info.put(key, sub.optString(key));
        }
        int status = sub.optInt("status", order.optInt("status"));
        info.put("status", status).put("return_type", sub.optInt("return_type")).put("return_status", sub.optInt("return_status"))
                .put("is_preorder", sub.optInt("is_preorder")).put("returnstatustxt", statusText(status));
        for (String key : new String[] {"product_sum", "shipping_fee", "all_discount", "shopping_point_discount",
                "stored_value_point_discount", "total_price"}) {
            amount(store, info, key, sub.optInt(key), currency);
        }
        amount(store, info, "totaldiscount", sub.optInt("all_discount") + sub.optInt("shopping_point_discount")
                + sub.optInt("stored_value_point_discount"), currency);
        JSONObject products = new JSONObject();
        JSONObject stored = sub.optJSONObject("product");
        for (Iterator<String> keys = stored == null ? new JSONObject().keys() : stored.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject product = BackendServer.copy(stored.getJSONObject(key));
            amount(store, product, "price", product.optInt("price"), currency);
            products.put(key, product);
        }
        info.put("product", products);
        JSONArray missions = new JSONArray();
        JSONArray storedMissions = sub.optJSONArray("mission");
        for (int i = 0; storedMissions != null && i < storedMissions.length(); i++) {
            JSONObject mission = BackendServer.copy(storedMissions.getJSONObject(i));
            mission.put("price", store.catalog.price(mission.optInt("price"), currency));
            missions.put(mission);
        }
        return info.put("mission", missions);
    }

    /** Puts an NTD amount under key in the currency and under ntd_key in NTD. */
    @SneakyThrows
    static void amount(Store store, JSONObject target, String key, int ntd, int currency) {
        target.put(key, store.catalog.price(ntd, currency));
        target.put("ntd_" + key, String.valueOf(ntd));
    }

    static String date(JSONObject order) {
        String time = order.optString("create_time");
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** The status text the shop shows for a sub-order status. */
    static String statusText(int status) {
        switch (status) {
            case 1: return "Awaiting payment details";
            case 2: return "Awaiting payment";
            case 8: return "Cancelled";
            case 9: return "Expired";
            case 10: return "Abnormal";
            case 16: case 17: return "Completed";
            case 18: return "Declined";
            case 20: return "Returned";
            case 21: return "Exchanged";
            default: return "Processing";
        }
    }
}
