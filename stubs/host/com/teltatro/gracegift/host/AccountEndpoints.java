/*
 * Stand-in for the shop's back-end (which can't be had): the stored-value and shopping-point calls
 * of the contract (/member/listMyAccount, /member/setRefund, /member/listShoppingObtain,
 * /member/listShoppingChange). Each member's stored-value log and shopping-point logs are copied from
 * stubs/data/seed-account.json onto the member record ("account_log", "shopping_point_obtain") at
 * every reset; setRefund keeps the payout account on the member ("refund_account"), logs the cash-out
 * and zeroes the stored value. Lists are paged, newest first; amounts are kept in NTD.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AccountEndpoints {

    static final int PAGE_SIZE = 10;
    /** Stored-value log entry codes: type 1 adds, 2 subtracts; reason 2 is a cash-out. */
    static final int TYPE_ADD = 1, TYPE_SUBTRACT = 2, REASON_CASH = 2;
    /** statusTxt of shopping-point obtain status 1-4. */
    private static final String[] STATUS_TEXTS = {"", "Pending", "Available", "Expired", "Recovered"};
    /** The payout account fields of setRefund that must be filled (branch_name is for banks only). */
    private static final String[] REFUND_FIELDS = {"name", "mobile", "locationcode", "address", "email",
            "bank_code", "bank_name", "account_number"};

    @SneakyThrows
    static void register(BackendServer server) {
        Store store = server.store;
        JSONObject seeded = store.seed("account").getJSONObject("members");
        for (Iterator<String> ids = seeded.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject member = store.members.get(id);
            if (member != null) {
                JSONObject logs = seeded.getJSONObject(id);
                // Fresh copies, so a reset forgets what the calls changed.
                member.put("account_log", new JSONArray(logs.getJSONArray("account").toString()));
                member.put("shopping_point_obtain", new JSONArray(logs.getJSONArray("shopping_point_obtain").toString()));
            }
        }

        server.route("/member/listMyAccount", params -> {
            JSONObject member = store.requireMember(params);
            int currency = Catalog.currency(params);
            JSONArray log = log(member, "account_log");
            List<JSONObject> items = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < log.length(); i++) {
                JSONObject entry = log.getJSONObject(i);
                int point = entry.getInt("point");
                total += entry.getInt("type") == TYPE_ADD ? point : -point;
                items.add(new JSONObject().put("create_date", entry.getString("create_date"))
                        .put("reason", entry.getInt("reason")).put("order_id", entry.optString("order_id"))
                        .put("type", entry.getInt("type")).put("point", store.catalog.price(point, currency))
                        .put("total_available_point", store.catalog.price(total, currency)));
            }
            Collections.reverse(items);
            return Catalog.page("account", items, params.get("page"), PAGE_SIZE);
        });

        server.route("/member/setRefund", params -> {
            JSONObject member = store.requireMember(params);
            JSONObject payout = new JSONObject();
            for (String key : REFUND_FIELDS) {
                String value = params.get(key);
                if (value == null || value.trim().isEmpty()) {
                    throw new ApiError("400", key + " missing");
                }
                payout.put(key, value);
            }
            payout.put("branch_name", params.getOrDefault("branch_name", ""));
            int balance = member.optInt("stored_value_point", 0);
            if (balance <= 0) {
                throw new ApiError("400", "no stored value to refund");
            }
            member.put("refund_account", payout);
            log(member, "account_log").put(new JSONObject().put("create_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                    .put("reason", REASON_CASH).put("order_id", "").put("type", TYPE_SUBTRACT).put("point", balance));
            member.put("stored_value_point", "0");
            return new JSONObject();
        });

        server.route("/member/listShoppingObtain", params -> {
            JSONObject member = store.requireMember(params);
            int currency = Catalog.currency(params);
            JSONArray obtained = log(member, "shopping_point_obtain");
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < obtained.length(); i++) {
                JSONObject o = obtained.getJSONObject(i);
                int status = o.getInt("status");
                items.add(new JSONObject().put("shopping_point_obtain_log_id", o.getString("id"))
                        .put("create_time", o.getString("create_time")).put("effective_date", o.getString("effective_date"))
                        .put("expiration_date", o.getString("expiration_date")).put("update_time", o.getString("create_time"))
                        .put("point", store.catalog.price(o.getInt("point"), currency))
                        .put("ntd_point", String.valueOf(o.getInt("point")))
                        .put("market_event_name", o.getString("market_event_name")).put("description", o.getString("description"))
                        .put("status", status).put("statusTxt", STATUS_TEXTS[status]));
            }
            Collections.reverse(items);
            return Catalog.page("shopping_point_obtain_list", items, params.get("page"), PAGE_SIZE);
        });

        server.route("/member/listShoppingChange", params -> {
            JSONObject member = store.requireMember(params);
            int currency = Catalog.currency(params);
            String obtainId = params.get("shopping_point_obtain_id");
            JSONArray obtained = log(member, "shopping_point_obtain");
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < obtained.length(); i++) {
                if (!obtained.getJSONObject(i).getString("id").equals(obtainId)) {
                    continue;
                }
                JSONArray changes = obtained.getJSONObject(i).getJSONArray("changes");
                for (int j = 0; j < changes.length(); j++) {
                    JSONObject c = changes.getJSONObject(j);
                    items.add(new JSONObject().put("shopping_point_change_log_id", c.getString("id"))
                            .put("create_time", c.getString("create_time")).put("description", c.getString("description"))
                            .put("point", store.catalog.price(c.getInt("point"), currency))
                            .put("ntd_point", String.valueOf(c.getInt("point")))
                            .put("reason", c.getString("reason")).put("type", c.getInt("type"))
                            .put("order_id", c.getString("order_id")).put("sub_order_id", c.getString("sub_order_id")));
                }
            }
            Collections.reverse(items);
            return Catalog.page("shopping_point_change_list", items, params.get("page"), PAGE_SIZE);
        });
    }

    /** One of the member's logs; members without seeded logs start with an empty one. */
    @SneakyThrows
    static JSONArray log(JSONObject member, String key) {
        if (!member.has(key)) {
            member.put(key, new JSONArray());
        }
        return member.getJSONArray(key);
    }
}
