/*
 * Builds a Cart from one JSON text by handing the whole text to several helpers, each of which
 * parses it again and reads its own part: the "order" array for per-order extras and flattened
 * order lines, the top-level price fields, the "mission" object, and the "item" object keyed by
 * product. parseCart must build the extra map before walking "orderMission", because those entries
 * attach mission id lists to the extras by order position. JSON errors leave parseCart and
 * parseCartPrice unchecked through sneakyThrow.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartOrder;
import com.teltatro.gracegift.bean.CartPrice;
import com.teltatro.gracegift.bean.CartProductSize;
import com.teltatro.gracegift.bean.Mission;
import com.teltatro.gracegift.bean.OrderExtra;
import com.teltatro.gracegift.bean.OrderProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartParser extends JsonParser {
    /**
     * Reads every element as a string; it is used for the stockNotEnough list.
     */
    private List<String> parseStrings(JSONArray array) throws JSONException {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            ret.add(array.getString(i));
        }
        return ret;
    }

    /**
     * Keys the map by each order's position in the array, not by any id, so three orders give keys
     * 0, 1 and 2. Only each order's date is read here.
     */
    private Map<Integer, OrderExtra> parseExtraMap(String polishedOrderMap) throws JSONException {
        JSONObject json = new JSONObject(polishedOrderMap);
        Map<Integer, OrderExtra> ret = new HashMap<Integer, OrderExtra>();
        JSONArray array = optArray(json, "order");
        for (int i = 0; i < array.length(); i++) {
            JSONObject orderJson = array.getJSONObject(i);
            OrderExtra extra = new OrderExtra();
            extra.setDate(optString(orderJson, "date"));
            ret.put(i, extra);
        }
        return ret;
    }

    /**
     * Flattens the items of every order into one list; orderSequence and the first and last flags
     * let a caller regroup them. Orders with 2 and 1 items give (0, first), (0, last) and (1,
     * first and last).
     */
    private List<CartOrder> parseOrders(String polishedOrder) throws JSONException {
        JSONObject json = new JSONObject(polishedOrder);
        List<CartOrder> ret = new ArrayList<CartOrder>();
        JSONArray order = optArray(json, "order");
        for (int i = 0; i < order.length(); i++) {
            JSONObject orderJson = order.getJSONObject(i);
            JSONArray items = optArray(orderJson, "item");
            for (int j = 0; j < items.length(); j++) {
                JSONObject itemJson = items.getJSONObject(j);
                CartOrder cartOrder = new CartOrder();
                cartOrder.setNo(optString(itemJson, "no"));
                cartOrder.setNum(optInt(itemJson, "num"));
                cartOrder.setGiftType(optString(itemJson, "giftType"));
                cartOrder.setType(optInt(itemJson, "type"));
                cartOrder.setFirst(j == 0);
                cartOrder.setLast(j == items.length() - 1);
                cartOrder.setOrderSequence(i);
                ret.add(cartOrder);
            }
        }
        return ret;
    }

    /**
     * Reads the sizeAry array from one product's item text, the same text that OrderProductParser
     * reads for the product itself.
     */
    private List<CartProductSize> parseSizes(String polishedProduct) throws JSONException {
        JSONObject json = new JSONObject(polishedProduct);
        List<CartProductSize> ret = new ArrayList<CartProductSize>();
        JSONArray sizeAry = optArray(json, "sizeAry");
        for (int i = 0; i < sizeAry.length(); i++) {
            JSONObject sizeJson = sizeAry.getJSONObject(i);
            CartProductSize cartProductSize = new CartProductSize();
            cartProductSize.setSize(optString(sizeJson, "size"));
            cartProductSize.setSizeCode(optString(sizeJson, "size_code"));
            cartProductSize.setNo(optString(sizeJson, "no"));
            ret.add(cartProductSize);
        }
        return ret;
    }

    private Map<String, Mission> parseMissions(String polishedMissions) throws JSONException {
        JSONObject json = new JSONObject(polishedMissions);
        Map<String, Mission> ret = new HashMap<String, Mission>();
        JSONObject missionJson = optObject(json, "mission");
        // A missing or null mission key gives an empty map; each value is turned into text and
        // parsed as its own mission.
        if (missionJson != null) {
            Iterator<String> keys = missionJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ret.put(key, parseMission(optString(missionJson, key)));
            }
        }
        return ret;
    }

    private Mission parseMission(String polishedMission) throws JSONException {
        JSONObject json = new JSONObject(polishedMission);
        Mission mission = new Mission();
        mission.setProduct(optString(json, "product"));
        mission.setPrice(optString(json, "price"));
        mission.setId(optString(json, "id"));
        mission.setType(optString(json, "type"));
        mission.setName(optString(json, "name"));
        mission.setNtdPrice(optString(json, "ntd_price"));
        mission.setGiftName(optString(json, "giftName"));
        // matchProduct counts are read with optInt, so a non-numeric count becomes 0; without the
        // key, setMatchProductMap is never called.
        if (json.has("matchProduct")) {
            Map<String, Integer> matchProductMap = new HashMap<String, Integer>();
            JSONObject matchProduct = optObject(json, "matchProduct");
            Iterator<String> keys = matchProduct.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                matchProductMap.put(key, optInt(matchProduct, key));
            }
            mission.setMatchProductMap(matchProductMap);
        }
        return mission;
    }

    public Cart parseCart(String polishedCart) {
        try {
            JSONObject json = new JSONObject(polishedCart);
            Cart cart = new Cart();
            OrderProductParser orderProductParser = new OrderProductParser();
            cart.setOrderExtraMap(parseExtraMap(polishedCart));
            // parseCartPrice gets the whole cart text, so its fields are top-level keys of the
            // cart.
            cart.setCartPrice(parseCartPrice(polishedCart));
            cart.setOrderList(parseOrders(polishedCart));
            cart.setMissionMap(parseMissions(polishedCart));
            Map<String, OrderProduct> productMap = new HashMap<String, OrderProduct>();
            Map<String, List<CartProductSize>> productSizeMap = new HashMap<String, List<CartProductSize>>();
            // Each key of the item object names one product; both maps use that same key, and the
            // product and its sizes come from the same value text.
            JSONObject itemJson = optObject(json, "item");
            Iterator<String> keys = itemJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                productMap.put(key, orderProductParser.parseOrderProduct(optString(itemJson, key)));
                productSizeMap.put(key, parseSizes(optString(itemJson, key)));
            }
            // Entry i lists the mission ids for order i, and only positions that have an extra are
            // filled. For example, with 2 orders and 3 orderMission entries the third is skipped.
            // Each entry must be an array of ids, or getJSONArray throws.
            JSONArray orderMission = optArray(json, "orderMission");
            for (int i = 0; i < orderMission.length(); i++) {
                if (cart.getOrderExtraMap().containsKey(i)) {
                    JSONArray missionIds = orderMission.getJSONArray(i);
                    List<String> missionList = new ArrayList<String>();
                    for (int j = 0; j < missionIds.length(); j++) {
                        missionList.add(missionIds.getString(j));
                    }
                    cart.getOrderExtraMap().get(i).setMissionList(missionList);
                }
            }
            // Products and sizes are attached only after the whole item loop, so a failure midway
            // returns no partial cart.
            cart.setOrderProductMap(productMap);
            cart.setProductSizeMap(productSizeMap);
            return cart;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public CartPrice parseCartPrice(String polishedCartPrice) {
        try {
            JSONObject json = new JSONObject(polishedCartPrice);
            CartPrice cartPrice = new CartPrice();
            // Each amount comes as two text fields, an ntd_ one and a plain one, kept as sent with
            // no number parsing; a missing field is null.
            cartPrice.setNtdTotalPrice(optString(json, "ntd_totalPrice"));
            cartPrice.setNtdStoredPoint(optString(json, "ntd_storedPoint"));
            cartPrice.setNtdShoppingPoint(optString(json, "ntd_shoppingPoint"));
            cartPrice.setNtdDiscountPrice(optString(json, "ntd_discountPrice"));
            cartPrice.setNtdShippingFee(optString(json, "ntd_shippingFee"));
            cartPrice.setNtdOrderPrice(optString(json, "ntd_orderPrice"));
            cartPrice.setTotalPrice(optString(json, "totalPrice"));
            cartPrice.setStoredPoint(optString(json, "storedPoint"));
            cartPrice.setShoppingPoint(optString(json, "shoppingPoint"));
            cartPrice.setDiscountPrice(optString(json, "discountPrice"));
            cartPrice.setShippingFee(optString(json, "shippingFee"));
            cartPrice.setOrderPrice(optString(json, "orderPrice"));
            cartPrice.setNtdShuouldPrice(optString(json, "ntd_shuouldPrice"));
            cartPrice.setShuouldPrice(optString(json, "shuouldPrice"));
            // stockNotEnough must be an array here; parseStrings reads each element as text.
            cartPrice.setStockNotEnoughList(parseStrings(optArray(json, "stockNotEnough")));
            return cartPrice;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows the given exception unchanged, without having to declare it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast is erased, so the JSONException itself propagates; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (E) thrown;
    }

}
