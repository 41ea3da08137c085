/*
 * Stand-in for the shop's back-end (which can't be had): keyword search and favourites of the
 * contract: /product/queryKeyword, /product/listHotKeyword, /product/listFavorProduct,
 * /member/editFavoriteProduct and /cart/favorToCart. Keywords come from the catalogue and the
 * "hot_keywords" of stubs/data/seed-catalog.json; favourites and carts live in the Store.
 */
package com.teltatro.gracegift.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class SearchEndpoints {

    /** Hot keywords per answer. */
    static final int HOT_COUNT = 10;
    /** Favourites per page. */
    static final int FAVOURITE_PAGE_SIZE = 8;

    static void register(BackendServer server) {
        Store store = server.store;
        Random random = new Random();

        server.route("/product/queryKeyword", params -> {
            String word = params.getOrDefault("word", "").trim().toLowerCase(Locale.ROOT);
            Set<String> words = new LinkedHashSet<>();
            for (JSONObject p : store.catalog.products()) {
                words.add(p.getString("name"));
                words.add(p.getString("color"));
                words.add(p.getString("material"));
            }
            JSONArray hot = store.seed("catalog").getJSONArray("hot_keywords");
            for (int i = 0; i < hot.length(); i++) {
                words.add(hot.getString(i));
            }
            JSONArray list = new JSONArray();
            for (String w : words) {
                if (!word.isEmpty() && w.toLowerCase(Locale.ROOT).contains(word)) {
                    list.put(w);
                }
            }
            return new JSONObject().put("list", list);
        });

        // Ten of the seeded hot keywords, drawn afresh at every call.
        server.route("/product/listHotKeyword", params -> {
            JSONArray hot = store.seed("catalog").getJSONArray("hot_keywords");
            List<String> all = new ArrayList<>();
            for (int i = 0; i < hot.length(); i++) {
                all.add(hot.getString(i));
            }
            Collections.shuffle(all, random);
            return new JSONObject().put("list", new JSONArray(all.subList(0, Math.min(HOT_COUNT, all.size()))));
        });

        // The member's favourites, newest first; each item's product_no is the favourited size.
        server.route("/product/listFavorProduct", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            if (!"favor".equals(params.get("type"))) {
                throw new ApiError("400", "unknown type");
            }
            List<JSONObject> items = new ArrayList<>();
            for (String no : store.favourites.getOrDefault(memberId, Collections.emptySet())) {
                items.add(0, store.catalog.listItem(store.catalog.bySizeNo(no), no, Catalog.currency(params)));
            }
            return Catalog.page("product_list", items, params.get("page"), FAVOURITE_PAGE_SIZE);
        });

        server.route("/member/editFavoriteProduct", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            List<String> nos = sizeNos(store, params.getOrDefault("product_no", "").split(","));
            Set<String> favourites = store.favourites.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
            if ("add".equals(params.get("act"))) {
                favourites.removeAll(nos);
                favourites.addAll(nos);
            } else if ("del".equals(params.get("act"))) {
                favourites.removeAll(nos);
            } else {
                throw new ApiError("400", "unknown act");
            }
            return new JSONObject();
        });

        // Moves the chosen favourites into the cart: {"<product_no>":count,...}.
        server.route("/cart/favorToCart", params -> {
            String memberId = store.requireMember(params).getString("member_id");
            JSONObject products = new JSONObject(params.getOrDefault("products", "{}"));
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = products.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            List<String> nos = sizeNos(store, keys.toArray(new String[0]));
            Map<String, Integer> cart = store.carts.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
            for (String no : nos) {
                cart.merge(no, products.getInt(no), Integer::sum);
            }
            store.favourites.getOrDefault(memberId, new LinkedHashSet<>()).removeAll(nos);
            return new JSONObject();
        });
    }

    /** The given size-level numbers, each checked against the catalogue; error 400 when one is unknown or none given. */
    private static List<String> sizeNos(Store store, String[] given) throws ApiError {
        List<String> nos = new ArrayList<>();
        for (String no : given) {
            if (no.isEmpty()) {
                continue;
            }
            if (store.catalog.sizeOf(no) == null) {
                throw new ApiError("400", "unknown product_no " + no);
            }
            nos.add(no);
        }
        if (nos.isEmpty()) {
            throw new ApiError("400", "no product_no");
        }
        return nos;
    }
}
