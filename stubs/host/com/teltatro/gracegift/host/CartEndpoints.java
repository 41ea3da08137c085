/*
 * Stand-in for the shop's back-end (which can't be had): the cart calls of the contract
 * (/cart/addToCart, getCart, toOrder, toPay) and the payment page that toPay and toPayUrl point at
 * (/pay/<order_id>, whose links lead to gg://yes or gg://no).
 * A member's cart is Store.carts (size-level product_no to quantity). It is priced from the catalogue
 * and stubs/data/seed-cart.json: missions (quantity discount, gift, shopping points) per display group
 * (in stock, or one group per pre-order date), coupons, shipping by area, and the member's product
 * discount, shopping points and stored value, each used only when asked for. Amounts are computed in
 * NTD and answered in the chosen currency and, as ntd_*, in NTD. toOrder turns the cart into an order
 * of Store.orders in the shape OrdersEndpoints reads.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CartEndpoints {

    /** One row of a display group: a product line, or the gift of a mission (type 2). */
    static class Line {
        String key, no, giftType = "", name, size, image, color, model;
        int num, price, type = 1;
        List<String> missions = new ArrayList<>();
        JSONArray sizeAry = new JSONArray();
    }

    /** A display group (a future sub-order): its date (pre-order) or "", its rows and missions. */
    static class Group {
        String date;
        List<Line> lines = new ArrayList<>();
        /** {id, name, type, price (NTD), giftName, product, matchProduct}. */
        List<JSONObject> missions = new ArrayList<>();
        int productSum, missionDiscount;
    }

    /** A cart priced for one member and one set of options; every amount in NTD. */
    static class Priced {
        List<Group> groups = new ArrayList<>();
        JSONObject couponMission;
        List<String> shortOf = new ArrayList<>();
        int total, missionDiscount, coupon, shipping, order, discount, points, stored, should;
        boolean useDiscount, usePoints, useStored;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        JSONObject seed = store.seed("cart");
        // member_id to the area and coupon the member's cart was last priced with; toOrder prices with them.
        Map<String, JSONObject> options = new HashMap<>();

        server.route("/cart/addToCart", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            JSONObject products = new JSONObject(params.getOrDefault("products", "{}"));
            Map<String, Integer> cart = "1".equals(params.get("clear")) ? new LinkedHashMap<>()
                    : new LinkedHashMap<>(store.carts.getOrDefault(memberId, new LinkedHashMap<>()));
            for (Iterator<String> keys = products.keys(); keys.hasNext(); ) {
                String no = keys.next();
                if (store.catalog.sizeOf(no) == null) {
                    throw new ApiError("400", "unknown product_no " + no);
                }
                int count = products.getInt(no);
                if (count > 0) {
                    cart.merge(no, count, Integer::sum);
                }
            }
            store.carts.put(memberId, cart);
            return new JSONObject();
        });

        server.route("/cart/getCart", params -> {
            JSONObject member = store.requireMember(params);
            String memberId = member.getString("member_id");
            Map<String, Integer> cart = filledCart(store, memberId);
            if ("N".equals(MemberEndpoints.memberJson(store, member, 0).getString("data_complete"))) {
                throw new ApiError("501", "please complete your personal info first");
            }
            JSONObject area = areaBy(seed, "area", Integer.parseInt(params.getOrDefault("area", "1")));
            String coupon = params.getOrDefault("coupon", "");
            Priced priced = price(store, seed, member, cart, area, coupon, "1".equals(params.get("discount")),
                    "1".equals(params.get("shopping")), "1".equals(params.get("account")),
                    new JSONObject(params.getOrDefault("select", "{}")));
            options.put(memberId, new JSONObject().put("area", area.getInt("area")).put("coupon", coupon));
            int currency = Catalog.currency(params);
            JSONObject reply = priceKeys(store, priced, currency);
            return "1".equals(params.get("priceOnly")) ? reply : cartKeys(store, priced, reply, currency);
        });

        server.route("/cart/toOrder", params -> {
            JSONObject member = store.requireMember(params);
            String memberId = member.getString("member_id");
            Map<String, Integer> cart = filledCart(store, memberId);
            JSONObject area = areaBy(seed, "location", params.getOrDefault("reveicer_locationcode", "00000"));
            JSONObject last = options.getOrDefault(memberId, new JSONObject());
            Priced priced = price(store, seed, member, cart, area, last.optString("coupon"), "1".equals(params.get("discount")),
                    "1".equals(params.get("shopping")), "1".equals(params.get("account")),
                    new JSONObject(params.getOrDefault("select", "{}")));
            JSONObject order = order(store, seed, member, priced, area);
            store.orders.add(order);
            if (priced.useDiscount) {
                member.put("product_discount", discountBalance(seed, member) - priced.discount);
            }
            if (priced.usePoints) {
                member.put("shopping_point", String.valueOf(member.optInt("shopping_point") - priced.points));
            }
            if (priced.useStored) {
                member.put("stored_value_point", String.valueOf(member.optInt("stored_value_point") - priced.stored));
            }
            store.carts.remove(memberId);
            options.remove(memberId);
            JSONArray subIds = new JSONArray();
            JSONArray subs = order.getJSONArray("suborderlist");
            for (int i = 0; i < subs.length(); i++) {
                subIds.put(subs.getJSONObject(i).getString("sub_order_id"));
            }
            return new JSONObject().put("order_id", order.getString("order_id")).put("sub_order_id", subIds)
                    .put("supportPay", order.getJSONArray("supportPay")).put("shipping_area", area.getInt("area"))
                    .put("reveicer_locationcode", area.getString("location"));
        });

        server.route("/cart/toPay", params -> {
            JSONObject order = OrdersEndpoints.memberOrder(store, params);
            if (order.optInt("status") != 1) {
                throw new ApiError("400", "order " + order.getString("order_id") + " already has its payment details");
            }
            int payment = Integer.parseInt(params.getOrDefault("payment", "0"));
            JSONArray supported = order.getJSONArray("supportPay");
            boolean allowed = false;
            for (int i = 0; i < supported.length(); i++) {
                allowed |= supported.getInt(i) == payment;
            }
            if (!allowed) {
                throw new ApiError("400", "payment " + payment + " is not offered for this order");
            }
            for (String key : new String[] {"purchaserName", "purchaserMobile", "purchaserCode", "purchaserAddress"}) {
                if (params.getOrDefault(key, "").isEmpty()) {
                    throw new ApiError("400", key + " is required");
                }
            }
            boolean addressee = !params.getOrDefault("addresseeName", "").isEmpty();
            String prefix = addressee ? "addressee" : "purchaser";
            int status = payment == 2 || payment == 4 ? 2 : 3;
            order.put("status", status).put("pay_type", payment).put("buyer_name", params.get("purchaserName"))
                    .put("receiver_name", params.get(prefix + "Name")).put("receiver_phone", params.get(prefix + "Mobile"))
                    .put("reveicer_address", params.get(prefix + "Address")).put("invoice", invoiceText(params))
                    .put("remark", params.getOrDefault("remark", ""))
                    .put("purchaser", new JSONObject().put("name", params.get("purchaserName"))
                            .put("gender", params.getOrDefault("purchaserGender", "")).put("mobile", params.get("purchaserMobile"))
                            .put("code", params.get("purchaserCode")).put("address", params.get("purchaserAddress")));
            JSONArray subs = order.getJSONArray("suborderlist");
            for (int i = 0; i < subs.length(); i++) {
                subs.getJSONObject(i).put("status", status);
            }
            return new JSONObject().put("payment", payment)
                    .put("url", status == 2 ? server.url("/pay/" + order.getString("order_id")) : "");
        });
    }

    /**
     * The payment page of /pay/<order_id>: paying marks an unpaid order as processing (status 3) and
     * leads to gg://yes; cancelling leads to gg://no.
     */
    @SneakyThrows
    static byte[] payPage(Store store, String path) {
        String[] parts = path.substring("/pay/".length()).split("/");
        String html;
        synchronized (store) {
            JSONObject order = null;
            for (JSONObject o : store.orders) {
                if (o.optString("order_id").equals(parts[0])) {
                    order = o;
                }
            }
            if (order == null || order.optInt("status") != 2) {
                html = "<p>No unpaid order " + parts[0] + ".</p><a href=\"gg://no\">Back</a>";
            } else if (parts.length > 1 && "yes".equals(parts[1])) {
                order.put("status", 3);
                JSONArray subs = order.getJSONArray("suborderlist");
                for (int i = 0; i < subs.length(); i++) {
                    subs.getJSONObject(i).put("status", 3);
                }
                html = "<meta http-equiv=\"refresh\" content=\"0;url=gg://yes\"><p>Paid.</p><a href=\"gg://yes\">Continue</a>";
            } else {
                int total = 0;
                JSONArray subs = order.getJSONArray("suborderlist");
                for (int i = 0; i < subs.length(); i++) {
                    total += subs.getJSONObject(i).optInt("total_price");
                }
                html = "<p>Order " + parts[0] + ": NTD " + total + "</p><a href=\"/pay/" + parts[0] + "/yes\">Pay</a> "
                        + "<a href=\"gg://no\">Cancel</a>";
            }
        }
        return ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The member's cart; an empty one is refused with 550. */
    @SneakyThrows
    static Map<String, Integer> filledCart(Store store, String memberId) {
        Map<String, Integer> cart = store.carts.getOrDefault(memberId, new LinkedHashMap<>());
        if (cart.isEmpty()) {
            throw new ApiError("550", "the cart is empty");
        }
        return cart;
    }

    /** The seeded area whose key has the value (area code or location code); 400 when none. */
    @SneakyThrows
    static JSONObject areaBy(JSONObject seed, String key, Object value) {
        JSONArray areas = seed.getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            if (String.valueOf(value).equals(areas.getJSONObject(i).getString(key))) {
                return areas.getJSONObject(i);
            }
        }
        throw new ApiError("400", "unknown shipping " + key + " " + value);
    }

    @SneakyThrows
    static int discountBalance(JSONObject seed, JSONObject member) {
        return member.optInt("product_discount",
                seed.getJSONObject("product_discounts").optInt(member.getString("member_id"), 0));
    }

    /** Prices the cart; a coupon that is unknown or above the order gives error 560. */
    @SneakyThrows
    static Priced price(Store store, JSONObject seed, JSONObject member, Map<String, Integer> cart, JSONObject area,
                        String coupon, boolean useDiscount, boolean usePoints, boolean useStored, JSONObject select) {
        Priced p = new Priced();
        Map<String, Group> byDate = new TreeMap<>();
        for (Map.Entry<String, Integer> entry : cart.entrySet()) {
            JSONObject product = store.catalog.bySizeNo(entry.getKey());
            JSONObject size = store.catalog.sizeOf(entry.getKey());
            String date = "Y".equals(product.getString("pre_order")) ? product.getString("pre_order_date") : "";
            Group group = byDate.computeIfAbsent(date, d -> new Group());
            group.date = date;
            Line line = new Line();
            line.key = line.no = entry.getKey();
            line.num = entry.getValue();
            line.price = product.getInt("price");
            line.name = product.getString("name");
            line.size = size.getString("size");
            line.color = product.getString("color");
            line.model = product.getString("model_no");
            line.image = store.catalog.image(product, 0);
            JSONArray sizes = product.getJSONArray("sizes");
            for (int i = 0; i < sizes.length(); i++) {
                String s = sizes.getJSONObject(i).getString("size");
                line.sizeAry.put(new JSONObject().put("size", s).put("size_code", s).put("no", Catalog.sizeNo(product, s)));
            }
            if (size.getInt("stock") < line.num) {
                p.shortOf.add(line.name + " (" + line.size + ")");
            }
            group.lines.add(line);
            group.productSum += line.price * line.num;
        }
        JSONArray rules = seed.getJSONArray("missions");
        int index = 0;
        for (Group group : byDate.values()) {
            int quantity = 0;
            for (Line line : group.lines) {
                quantity += line.num;
            }
            List<Line> gifts = new ArrayList<>();
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                String id = rule.getString("id") + "-" + index;
                JSONObject mission = new JSONObject().put("id", id).put("name", rule.getString("name"))
                        .put("type", rule.getString("type")).put("price", 0).put("giftName", "").put("product", "");
                String type = rule.getString("type");
                if ("discount".equals(type)) {
                    if (quantity < rule.getInt("min_qty")) {
                        continue;
                    }
                    JSONObject match = new JSONObject();
                    for (Line line : group.lines) {
                        match.put(line.key, line.num);
                        line.missions.add(id);
                    }
                    mission.put("price", -rule.getInt("amount")).put("matchProduct", match);
                    group.missionDiscount += rule.getInt("amount");
                } else if ("product".equals(type)) {
                    boolean matched = false;
                    for (Line line : group.lines) {
                        if (rule.getString("model").equals(line.model)) {
                            line.missions.add(id);
                            matched = true;
                        }
                    }
                    if (!matched) {
                        continue;
                    }
                    Line gift = gift(store, seed, rule, select);
                    gift.missions.add(id);
                    gifts.add(gift);
                    mission.put("product", gift.key).put("giftName", gift.name);
                } else if ("shopping_point".equals(type)) {
                    if (group.productSum < rule.getInt("min_total")) {
                        continue;
                    }
                    mission.put("giftName", rule.getInt("points") + " points");
                }
                group.missions.add(mission);
            }
            group.lines.addAll(gifts);
            p.groups.add(group);
            p.total += group.productSum;
            p.missionDiscount += group.missionDiscount;
            index++;
        }
        if (!coupon.isEmpty()) {
            JSONArray coupons = seed.getJSONArray("coupons");
            JSONObject found = null;
            for (int i = 0; i < coupons.length(); i++) {
                if (coupons.getJSONObject(i).getString("code").equalsIgnoreCase(coupon)) {
                    found = coupons.getJSONObject(i);
                }
            }
            if (found == null) {
                throw new ApiError("560", "coupon " + coupon + " is not valid");
            }
            if (p.total - p.missionDiscount < found.getInt("min")) {
                throw new ApiError("560", "coupon " + coupon + " needs an order of NTD " + found.getInt("min"));
            }
            p.coupon = found.getInt("amount");
            p.couponMission = new JSONObject().put("id", "coupon").put("name", "Coupon " + found.getString("code"))
                    .put("type", "discount").put("price", -p.coupon).put("giftName", "").put("product", "");
        }
        int net = p.total - p.missionDiscount - p.coupon;
        p.shipping = area.getInt("free_over") > 0 && net >= area.getInt("free_over") ? 0 : area.getInt("fee");
        p.order = net + p.shipping;
        int remaining = p.order;
        p.useDiscount = useDiscount;
        p.usePoints = usePoints;
        p.useStored = useStored;
        p.discount = Math.max(0, Math.min(discountBalance(seed, member), remaining));
        remaining -= useDiscount ? p.discount : 0;
        p.points = Math.max(0, Math.min(member.optInt("shopping_point"), remaining));
        remaining -= usePoints ? p.points : 0;
        p.stored = Math.max(0, Math.min(member.optInt("stored_value_point"), remaining));
        remaining -= useStored ? p.stored : 0;
        p.should = remaining;
        return p;
    }

    /** The gift row of a gift mission, in the size the select names (by its size-level number), else the first. */
    @SneakyThrows
    static Line gift(Store store, JSONObject seed, JSONObject rule, JSONObject select) {
        JSONArray gifts = seed.getJSONArray("gifts");
        JSONObject gift = null;
        for (int i = 0; i < gifts.length(); i++) {
            if (gifts.getJSONObject(i).getString("no").equals(rule.getString("gift"))) {
                gift = gifts.getJSONObject(i);
            }
        }
        Line line = new Line();
        line.giftType = rule.getString("giftType");
        line.no = gift.getString("no");
        line.key = line.giftType + "_" + line.no;
        line.num = 1;
        line.type = 2;
        line.name = gift.getString("name");
        line.color = gift.getString("color");
        line.image = store.catalog.image(gift, 0);
        JSONArray sizes = gift.getJSONArray("sizes");
        line.size = sizes.getString(0);
        for (int i = 0; i < sizes.length(); i++) {
            String no = line.no + "-" + sizes.getString(i);
            line.sizeAry.put(new JSONObject().put("size", sizes.getString(i)).put("size_code", sizes.getString(i)).put("no", no));
            if (select.has(no)) {
                line.size = sizes.getString(i);
            }
        }
        return line;
    }

    @SneakyThrows
    static JSONObject priceKeys(Store store, Priced p, int currency) {
        JSONObject reply = new JSONObject();
        OrdersEndpoints.amount(store, reply, "totalPrice", p.total, currency);
        OrdersEndpoints.amount(store, reply, "shippingFee", p.shipping, currency);
        OrdersEndpoints.amount(store, reply, "orderPrice", p.order, currency);
        OrdersEndpoints.amount(store, reply, "discountPrice", p.discount, currency);
        OrdersEndpoints.amount(store, reply, "shoppingPoint", p.points, currency);
        OrdersEndpoints.amount(store, reply, "storedPoint", p.stored, currency);
        OrdersEndpoints.amount(store, reply, "shuouldPrice", p.should, currency);
        return reply.put("stockNotEnough", new JSONArray(p.shortOf));
    }

    /** Adds order, item, orderMission and mission to a getCart reply. */
    @SneakyThrows
    static JSONObject cartKeys(Store store, Priced p, JSONObject reply, int currency) {
        JSONArray orders = new JSONArray();
        JSONArray orderMissions = new JSONArray();
        JSONObject items = new JSONObject();
        JSONObject missions = new JSONObject();
        for (Group group : p.groups) {
            JSONArray rows = new JSONArray();
            for (Line line : group.lines) {
                rows.put(new JSONObject().put("no", line.no).put("num", line.num).put("giftType", line.giftType)
                        .put("type", line.type));
                JSONObject item = new JSONObject().put("id", line.key).put("no", line.no).put("num", line.num)
                        .put("discount", "").put("name", line.name).put("image", line.image).put("color", line.color)
                        .put("weight", "").put("size", line.size).put("sizecode", line.size).put("cost", "")
                        .put("reachAmountDiscount", "").put("shoppingPoint", "").put("color_img", line.image)
                        .put("type", line.type).put("mission", new JSONArray(line.missions)).put("sizeAry", line.sizeAry);
                OrdersEndpoints.amount(store, item, "price", line.price, currency);
                items.put(line.key, item);
            }
            JSONArray ids = new JSONArray();
            for (JSONObject mission : group.missions) {
                ids.put(mission.getString("id"));
                missions.put(mission.getString("id"), missionJson(store, mission, currency));
            }
            orders.put(new JSONObject().put("date", group.date).put("item", rows));
            orderMissions.put(ids);
        }
        if (p.couponMission != null) {
            missions.put("coupon", missionJson(store, p.couponMission, currency));
        }
        return reply.put("order", orders).put("item", items).put("orderMission", orderMissions).put("mission", missions);
    }

    @SneakyThrows
    static JSONObject missionJson(Store store, JSONObject mission, int currency) {
        JSONObject json = BackendServer.copy(mission);
        OrdersEndpoints.amount(store, json, "price", mission.getInt("price"), currency);
        return json;
    }

    /**
     * A new order (status 1) of Store.orders in the shape OrdersEndpoints reads: one sub-order per
     * display group; shipping, coupon, product discount, points and stored value go to the first.
     */
    @SneakyThrows
    static JSONObject order(Store store, JSONObject seed, JSONObject member, Priced p, JSONObject area) {
        Date now = new Date();
        String orderId = "O" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%03d", store.orders.size() + 1);
        JSONArray subs = new JSONArray();
        for (int i = 0; i < p.groups.size(); i++) {
            Group group = p.groups.get(i);
            boolean first = i == 0;
            int discount = group.missionDiscount + (first ? p.coupon + (p.useDiscount ? p.discount : 0) : 0);
            int points = first && p.usePoints ? p.points : 0;
            int stored = first && p.useStored ? p.stored : 0;
            int shipping = first ? p.shipping : 0;
            JSONObject products = new JSONObject();
            Map<String, String> names = new HashMap<>();
            JSONArray missions = new JSONArray();
            for (JSONObject mission : group.missions) {
                names.put(mission.getString("id"), mission.getString("name"));
                missions.put(new JSONObject().put("name", mission.getString("name")).put("desc", mission.getString("giftName"))
                        .put("type", mission.getString("type")).put("price", mission.getInt("price")));
            }
            if (first && p.couponMission != null) {
                missions.put(new JSONObject().put("name", p.couponMission.getString("name")).put("desc", "")
                        .put("type", "discount").put("price", -p.coupon));
            }
            for (Line line : group.lines) {
                JSONArray missionNames = new JSONArray();
                for (String id : line.missions) {
                    missionNames.put(names.get(id));
                }
                products.put(line.key, new JSONObject().put("no", line.no).put("num", line.num).put("price", line.price)
                        .put("name", line.name).put("size", line.size).put("sizecode", line.size).put("image", line.image)
                        .put("color_img", line.image).put("type", line.type).put("mission", missionNames));
            }
            subs.put(new JSONObject().put("sub_order_id", orderId + "-" + (i + 1)).put("status", 1)
                    .put("is_preorder", group.date.isEmpty() ? 0 : 1).put("expect_shipping_date", group.date)
                    .put("shipping_date", "").put("logistics_number", "").put("product_sum", group.productSum)
                    .put("shipping_fee", shipping).put("all_discount", discount).put("shopping_point_discount", points)
                    .put("stored_value_point_discount", stored)
                    .put("total_price", group.productSum + shipping - discount - points - stored)
                    .put("product", products).put("mission", missions));
        }
        return new JSONObject().put("member_id", member.getString("member_id")).put("order_id", orderId)
                .put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)).put("status", 1)
                .put("pay_type", 0).put("supportPay", area.getJSONArray("supportPay")).put("shipping_area", area.getInt("area"))
                .put("reveicer_locationcode", area.getString("location")).put("reveicer_address", "").put("remark", "")
                .put("buyer_name", member.optString("user_name")).put("receiver_name", "").put("receiver_phone", "")
                .put("store_name", seed.getString("store_name")).put("invoice", "").put("suborderlist", subs);
    }

    /** The invoice as the order shows it. */
    static String invoiceText(Map<String, String> params) {
        String text;
        if ("Y".equals(params.get("donateInvoiceRadio"))) {
            text = "Donated, charity code " + params.getOrDefault("preserveCode", "");
        } else if ("1".equals(params.get("invoicePaper"))) {
            text = "Mobile barcode " + params.getOrDefault("mobileCode", "");
        } else if ("2".equals(params.get("invoicePaper"))) {
            text = "Citizen certificate " + params.getOrDefault("naturalCode", "");
        } else {
            text = "Paper";
        }
        if ("1".equals(params.get("invoice_type"))) {
            text += ", " + params.getOrDefault("companyTitle", "") + " " + params.getOrDefault("companyCode", "");
        }
        return text;
    }
}
