/*
 * Stand-in for the shop's back-end (which can't be had): the /member/* account calls of the
 * contract (log-in, Facebook log-in and binding, sign-up and its code, forgotten password, personal
 * info). Members live in Store.members; the codes a real server would mail are kept on the member
 * record ("register_code", "reset_code", "password_token"), where a host can read them.
 * A Facebook access token the server has not seen stands for a new Facebook user whose identity is
 * made from the token (facebookInfo); a member is linked once bindingFacebook stored that identity.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MemberEndpoints {

    /** The M keys of the contract sent as text, and those sent as numbers. */
    private static final String[] STRINGS = {"member_id", "user_name", "nick_name", "account", "facebook_id",
            "facebook_email", "device_token", "locationcode", "address", "mobile_number", "vip_due_date", "sex",
            "sign_date", "last_login_time", "last_buy_time", "create_time", "update_time", "birthday_edit", "epaper"};
    private static final String[] INTS = {"birthday_year", "birthday_month", "birthday_day", "member_type_id",
            "previous_member_type_id", "member_status", "count_spending", "count_return", "count_change",
            "count_nopay", "wrongpw_times", "registation_status"};
    /** NTD amounts sent in the chosen currency and, as ntd_*, in NTD. */
    private static final String[] AMOUNTS = {"shopping_point", "wait_shopping_point", "stored_value_point",
            "total_spending"};

    static void register(BackendServer server) {
        Store store = server.store;
        SecureRandom random = new SecureRandom();

        server.route("/member/register", params -> {
            String account = required(params, "account");
            String password = required(params, "password");
            JSONObject member = store.memberByAccount(account);
            if (member != null && member.optBoolean("verified")) {
                throw new ApiError("102", "account already exists");
            }
            if (member != null) {
                member.put("register_code", code(random));
                throw new ApiError("117", "account not verified yet, a new code was mailed");
            }
            int id = 1000;
            for (String key : store.members.keySet()) {
                id = Math.max(id, Integer.parseInt(key));
            }
            String now = now();
            member = new JSONObject().put("member_id", String.valueOf(id + 1)).put("account", account)
                    .put("password", password).put("verified", false).put("register_code", code(random))
                    .put("create_time", now).put("sign_date", now.substring(0, 10));
            store.members.put(member.getString("member_id"), member);
            return new JSONObject();
        });

        server.route("/member/resendRegisterCode", params -> {
            JSONObject member = existing(store, params);
            if (member.optBoolean("verified")) {
                throw new ApiError("102", "account already verified");
            }
            member.put("register_code", code(random));
            return new JSONObject();
        });

        server.route("/member/verifyRegisterCode", params -> {
            JSONObject member = existing(store, params);
            if (member.optBoolean("verified") || !member.optString("register_code").equals(params.get("code"))) {
                throw new ApiError("105", "verification code incorrect");
            }
            member.put("verified", true).remove("register_code");
            return loggedIn(store, member, 0);
        });

        server.route("/member/login", params -> {
            JSONObject member = store.memberByAccount(required(params, "account"));
            if (member == null || !member.getString("password").equals(params.get("password"))) {
                throw new ApiError("101", "account or password incorrect");
            }
            if (!member.optBoolean("verified")) {
                throw new ApiError("117", "account not verified");
            }
            return loggedIn(store, member, 0);
        });

        server.route("/member/fbLogin", params -> {
            JSONObject facebook = facebookInfo(required(params, "fb_token"));
            for (JSONObject member : store.members.values()) {
                if (facebook.getString("id").equals(member.optString("facebook_id"))) {
                    return loggedIn(store, member, 0).put("linked_gracegift", "Y");
                }
            }
            return new JSONObject().put("linked_gracegift", "N").put("facebook_info", facebook);
        });

        server.route("/member/bindingFacebook", params -> {
            JSONObject member = store.requireMember(params);
            JSONObject facebook = facebookInfo(required(params, "fb_token"));
            member.put("facebook_id", facebook.getString("id")).put("facebook_email", facebook.getString("email"));
            return new JSONObject();
        });

        server.route("/member/forgetPassword", params -> {
            existing(store, params).put("reset_code", code(random));
            return new JSONObject();
        });

        server.route("/member/verfiyForgetPasswordCode", params -> {
            JSONObject member = existing(store, params);
            if (!member.has("reset_code") || !member.getString("reset_code").equals(params.get("code"))) {
                throw new ApiError("105", "verification code incorrect");
            }
            String passwordToken = Long.toHexString(random.nextLong());
            member.put("password_token", passwordToken).remove("reset_code");
            return new JSONObject().put("password_token", passwordToken);
        });

        server.route("/member/forgetPasswordChangePassword", params -> {
            JSONObject member = existing(store, params);
            if (!member.has("password_token") || !member.getString("password_token").equals(params.get("password_token"))) {
                throw new ApiError("106", "password token incorrect");
            }
            member.put("password", required(params, "password")).put("verified", true).remove("password_token");
            return new JSONObject().put("member_id", member.getString("member_id"))
                    .put("token", store.issueToken(member.getString("member_id")));
        });

        server.route("/member/getPersonalInfo", params -> new JSONObject()
                .put("member", memberJson(store, store.requireMember(params), Catalog.currency(params))));

        server.route("/member/updatePersonalInfo", params -> {
            JSONObject member = store.requireMember(params);
            String newPassword = params.getOrDefault("new_password", "");
            if (!newPassword.isEmpty()) {
                if (!member.getString("password").equals(params.get("current_password"))) {
                    throw new ApiError("107", "current password incorrect");
                }
                member.put("password", newPassword);
            }
            for (String key : new String[] {"user_name", "sex", "epaper", "locationcode", "address", "mobile_number"}) {
                member.put(key, params.getOrDefault(key, ""));
            }
            // The birthday can be set once only.
            if (member.optInt("birthday_year") == 0 && member.optInt("birthday_month") == 0
                    && member.optInt("birthday_day") == 0) {
                for (String key : new String[] {"birthday_year", "birthday_month", "birthday_day"}) {
                    member.put(key, Integer.parseInt(params.getOrDefault(key, "0")));
                }
            }
            member.put("update_time", now());
            return new JSONObject().put("member", memberJson(store, member, Catalog.currency(params)));
        });
    }

    /**
     * The M object of the contract for a member: every key present, amounts in the currency of the
     * given Id (0: NTD), data_complete computed from the profile.
     */
    @SneakyThrows
    public static JSONObject memberJson(Store store, JSONObject member, int currencyId) {
        JSONObject m = new JSONObject();
        for (String key : STRINGS) {
            m.put(key, member.optString(key, ""));
        }
        for (String key : INTS) {
            m.put(key, member.optInt(key, 0));
        }
        for (String key : AMOUNTS) {
            int ntd = member.optInt(key, 0);
            m.put(key, store.catalog.price(ntd, currencyId)).put("ntd_" + key, String.valueOf(ntd));
        }
        boolean complete = member.optInt("birthday_year") != 0;
        for (String key : new String[] {"user_name", "sex", "locationcode", "address", "mobile_number"}) {
            complete &= !member.optString(key, "").isEmpty();
        }
        return m.put("data_complete", complete ? "Y" : "N");
    }

    /** The Facebook user an access token stands for. */
    @SneakyThrows
    static JSONObject facebookInfo(String fbToken) {
        return new JSONObject().put("id", "fb-" + fbToken).put("name", "Facebook user " + fbToken)
                .put("sex", "").put("email", fbToken + "@facebook.example");
    }

    @SneakyThrows
    private static JSONObject loggedIn(Store store, JSONObject member, int currencyId) {
        member.put("last_login_time", now());
        return new JSONObject().put("member", memberJson(store, member, currencyId))
                .put("token", store.issueToken(member.getString("member_id")));
    }

    private static JSONObject existing(Store store, Map<String, String> params) throws ApiError {
        JSONObject member = store.memberByAccount(required(params, "account"));
        if (member == null) {
            throw new ApiError("104", "no such account");
        }
        return member;
    }

    private static String required(Map<String, String> params, String key) throws ApiError {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("400", key + " missing");
        }
        return value;
    }

    private static String code(SecureRandom random) {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
