/*
 * Stand-in for the shop's back-end (which can't be had): its state. Seed files from stubs/data are
 * read once per server; everything the calls change lives here. Every request is logged so that a
 * host can see what the app sent.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** One request as the server saw it. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final JSONObject reply;

        Request(String path, Map<String, String> params, JSONObject reply) {
            this.path = path;
            this.params = params;
            this.reply = reply;
        }
    }

    private final Map<String, JSONObject> seeds = new HashMap<>();
    public final List<Request> requests = new ArrayList<>();

    /** The version the check answers with: below minimum forces, below latest reminds. */
    public String latestVersion;
    public String minimumVersion;

    public final Catalog catalog;

    /** member_id to the member: the M fields of the contract plus account, password and verified. */
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    /** token to member_id; older tokens stay valid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** member_id to the member's cart: size-level product_no to quantity. */
    public final Map<String, Map<String, Integer>> carts = new HashMap<>();
    /** member_id to the member's favourite size-level product_no, newest last. */
    public final Map<String, Set<String>> favourites = new HashMap<>();
    /**
     * Every order, oldest first, each with its member_id; the keys OrdersEndpoints reads are listed at its top.
     * CartEndpoints' /cart/toOrder makes them (status 1, one sub-order per display group, amounts in NTD) and
     * /cart/toPay fills in pay_type, buyer/receiver, invoice and remark (status 2 for card/7-11, else 3).
     */
    public final List<JSONObject> orders = new ArrayList<>();
    /** Arrive notices in the order asked: {product_no, email, member_id ("" for a guest)}. */
    public final List<JSONObject> arriveNotices = new ArrayList<>();

    @SneakyThrows
    Store(String imageBase) {
        JSONObject version = seed("general").getJSONObject("version");
        latestVersion = version.getString("latest");
        minimumVersion = version.getString("minimum");
        catalog = new Catalog(seed("catalog"), seed("general"), imageBase);
        JSONArray seeded = seed("members").getJSONArray("members");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject member = BackendServer.copy(seeded.getJSONObject(i));
            members.put(member.getString("member_id"), member);
        }
    }

    /** A new token for the member. */
    public synchronized String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    /** The member whose member_id and token the call carries; error 109 when they don't match. */
    public JSONObject requireMember(Map<String, String> params) throws ApiError {
        String memberId = params.get("member_id");
        if (memberId == null || !memberId.equals(tokens.get(params.get("token"))) || !members.containsKey(memberId)) {
            throw new ApiError("109", "token incorrect or expired");
        }
        return members.get(memberId);
    }

    @SneakyThrows
    public JSONObject memberByAccount(String account) {
        for (JSONObject member : members.values()) {
            if (member.getString("account").equalsIgnoreCase(account)) {
                return member;
            }
        }
        return null;
    }

    /** The parsed seed file stubs/data/seed-NAME.json (read once). */
    @SneakyThrows
    public synchronized JSONObject seed(String name) {
        if (!seeds.containsKey(name)) {
            try (InputStream in = Store.class.getResourceAsStream("/seed-" + name + ".json")) {
                seeds.put(name, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        return seeds.get(name);
    }

    synchronized void log(String path, Map<String, String> params, JSONObject reply) {
        requests.add(new Request(path, params, reply));
    }

    /** The requests made to one path so far. */
    public synchronized List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

}
