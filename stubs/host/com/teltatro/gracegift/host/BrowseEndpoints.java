/*
 * Stand-in for the shop's back-end (which can't be had): the browsing part of the contract, computed
 * from the catalogue of stubs/data/seed-catalog.json: /product/listShop, listMainCategory,
 * listSubCategory, searchCategory, listCategoryProduct, searchProduct, productRecommend,
 * productMatch, listProductFilter, getProductInfo, arriveNotice (kept in Store.arriveNotices) and
 * listProductHistory. Lists are sorted (sort = update_time | price_desc | price_asc), filtered
 * (size, color, heels, material: comma lists or JSON arrays; price_low / price_high in the asked
 * currency) and paged.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class BrowseEndpoints {

    /** Products per page of a product list. */
    static final int PAGE_SIZE = 3;
    /** The most products the history list answers with. */
    static final int HISTORY_SIZE = 20;

    static void register(BackendServer server) {
        Store store = server.store;
        Catalog catalog = store.catalog;

        server.route("/product/listShop", params -> {
            JSONArray list = new JSONArray();
            JSONArray shops = catalog.shops();
            for (int i = 0; i < shops.length(); i++) {
                JSONObject shop = shops.getJSONObject(i);
                String id = shop.getString("id");
                list.put(new JSONObject().put("id", id).put("name", shop.getString("name"))
                        .put("sort", shop.optString("sort")).put("create_time", "").put("update_time", "")
                        .put("product_sum", String.valueOf(inShop(catalog, id).size())));
            }
            return new JSONObject().put("shop_list", list);
        });

        server.route("/product/listMainCategory", params ->
                new JSONObject().put("category_list", categories(server, catalog, params.get("shop_id"), "")));

        server.route("/product/listSubCategory", params ->
                new JSONObject().put("category_list",
                        categories(server, catalog, params.get("shop_id"), required(params, "category_id"))));

        // Shops and categories whose name holds the word.
        server.route("/product/searchCategory", params -> {
            String word = required(params, "word").trim().toLowerCase(Locale.ROOT);
            JSONArray list = new JSONArray();
            JSONArray shops = catalog.shops();
            for (int i = 0; i < shops.length(); i++) {
                JSONObject shop = shops.getJSONObject(i);
                if (shop.getString("name").toLowerCase(Locale.ROOT).contains(word)) {
                    list.put(new JSONObject().put("id", shop.getString("id")).put("title", shop.getString("name")).put("type", "shop"));
                }
            }
            JSONArray categories = catalog.categories();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (c.getString("name").toLowerCase(Locale.ROOT).contains(word)) {
                    list.put(new JSONObject().put("id", c.getString("category_id")).put("title", c.getString("name")).put("type", "category"));
                }
            }
            return new JSONObject().put("list", list);
        });

        server.route("/product/listCategoryProduct", params -> productPage(catalog, params, listed(catalog, params)));
        server.route("/product/searchProduct", params -> productPage(catalog, params, listed(catalog, params)));
        server.route("/product/productRecommend", params -> productPage(catalog, params, listed(catalog, params)));
        server.route("/product/productMatch", params -> productPage(catalog, params, listed(catalog, params)));

        // The choices the list of this type/id/word offers; the heel choices go out as "heel".
        server.route("/product/listProductFilter", params -> {
            Set<String> sizes = new LinkedHashSet<>(), colors = new LinkedHashSet<>(), heels = new LinkedHashSet<>(),
                    materials = new LinkedHashSet<>();
            for (JSONObject p : listed(catalog, params)) {
                JSONArray s = p.getJSONArray("sizes");
                for (int i = 0; i < s.length(); i++) {
                    sizes.add(s.getJSONObject(i).getString("size"));
                }
                addIfSet(colors, p.getString("color"));
                addIfSet(heels, p.getString("heel"));
                addIfSet(materials, p.getString("material"));
            }
            List<String> sortedSizes = new ArrayList<>(sizes);
            sortedSizes.sort(null);
            return new JSONObject().put("size", new JSONArray(sortedSizes)).put("color", new JSONArray(colors))
                    .put("heel", new JSONArray(heels)).put("material", new JSONArray(materials));
        });

        server.route("/product/getProductInfo", params -> {
            JSONObject p = product(catalog, params.get("product_model_color_no"));
            int currency = Catalog.currency(params);
            List<String> colourNos = new ArrayList<>();
            for (JSONObject other : catalog.products()) {
                if (other.getString("model_no").equals(p.getString("model_no"))) {
                    colourNos.add(other.getString("no"));
                }
            }
            String price = catalog.price(p.getInt("price"), currency);
            JSONObject info = new JSONObject()
                    .put("pre_order_shipping_date", p.getString("pre_order_date"))
                    .put("product_model_no", p.getString("model_no")).put("name", p.getString("name"))
                    .put("favor", p.getString("name") + " (" + p.getString("color") + ") " + price)
                    .put("original_price", catalog.price(p.getInt("original_price"), currency))
                    .put("preferential_price", price).put("vip_price", price).put("price", price)
                    .put("product_description", p.getString("description"))
                    .put("pattern_introduction", p.getString("name") + " in " + p.getString("color"))
                    .put("size_infomation", "Sizes: " + sizeNames(p))
                    .put("product_specification", "Heel " + p.getString("heel") + ", " + p.getString("material"))
                    .put("supported_pay_type", "1,2,4")
                    .put("product_arrived_notice", p.getString("arrive_notice"))
                    .put("product_model_id", p.getString("model_no")).put("brand_name", "GraceGift")
                    .put("heel_height_name", p.getString("heel")).put("material_name", p.getString("material"))
                    .put("product_model_color_no_set", String.join(",", colourNos))
                    .put("marketing_text", p.getString("marketing_text"));
            JSONArray sizes = new JSONArray();
            JSONArray s = p.getJSONArray("sizes");
            for (int i = 0; i < s.length(); i++) {
                String size = s.getJSONObject(i).getString("size");
                sizes.put(new JSONObject().put("product_no", Catalog.sizeNo(p, size)).put("size", size)
                        .put("size_code", size).put("stock", s.getJSONObject(i).getInt("stock")));
            }
            JSONArray images = new JSONArray();
            for (int i = 0; i < p.getInt("images"); i++) {
                images.put(catalog.image(p, i));
            }
            return new JSONObject().put("info", info).put("size", sizes).put("images", images);
        });

        // Remembers who wants to hear of a size's arrival; a bad member token only drops the member.
        server.route("/product/arriveNotice", params -> {
            String productNo = required(params, "product_no");
            String email = required(params, "email").trim();
            if (catalog.sizeOf(productNo) == null) {
                throw new ApiError("400", "unknown product_no " + productNo);
            }
            String memberId = params.getOrDefault("member_id", "");
            if (!memberId.equals(store.tokens.get(params.get("token")))) {
                memberId = "";
            }
            store.arriveNotices.add(new JSONObject().put("product_no", productNo).put("email", email).put("member_id", memberId));
            return new JSONObject().put("notice", true);
        });

        // The products of the given numbers, in the order given (newest view first).
        server.route("/product/listProductHistory", params -> {
            List<JSONObject> items = new ArrayList<>();
            int currency = Catalog.currency(params);
            for (String no : params.getOrDefault("no", "").split(",")) {
                JSONObject p = catalog.byColorNo(no.trim());
                if (p != null && items.size() < HISTORY_SIZE) {
                    items.add(catalog.listItem(p, firstSizeNo(p), currency));
                }
            }
            return Catalog.page("product_list", items, params.get("page"), HISTORY_SIZE);
        });
    }

    /** The products a list request stands for, filtered and sorted as asked. */
    @SneakyThrows
    static List<JSONObject> listed(Catalog catalog, Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        String id = params.getOrDefault("id", "");
        List<JSONObject> found = new ArrayList<>();
        switch (type) {
            case "shop":
                found = inShop(catalog, id);
                break;
            case "category":
                Set<String> ids = categoryTree(catalog, id);
                for (JSONObject p : catalog.products()) {
                    if (ids.contains(p.getString("category_id"))) {
                        found.add(p);
                    }
                }
                break;
            case "name":
                String[] words = params.getOrDefault("word", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
                for (JSONObject p : catalog.products()) {
                    String text = (p.getString("name") + " " + p.getString("color") + " " + p.getString("material"))
                            .toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String w : words) {
                        all &= text.contains(w);
                    }
                    if (all) {
                        found.add(p);
                    }
                }
                break;
            case "match": {
                // Other colours of the same model and the rest of its category, sorted below as the request asks.
                JSONObject base = product(catalog, id);
                for (JSONObject p : catalog.products()) {
                    if (p != base && p.getString("model_no").equals(base.getString("model_no"))) {
                        found.add(p);
                    }
                }
                for (JSONObject p : catalog.products()) {
                    if (p != base && !found.contains(p) && p.getString("category_id").equals(base.getString("category_id"))) {
                        found.add(p);
                    }
                }
                break;
            }
            case "recommend": {
                // The other products of the shop the given product belongs to.
                JSONObject base = product(catalog, id);
                for (JSONObject p : inShop(catalog, base.getString("shop_id"))) {
                    if (p != base) {
                        found.add(p);
                    }
                }
                break;
            }
            default:
                throw new ApiError("400", "unknown type " + type);
        }
        return filterAndSort(catalog, found, params);
    }

    @SneakyThrows
    static List<JSONObject> filterAndSort(Catalog catalog, List<JSONObject> products, Map<String, String> params) {
        int currency = Catalog.currency(params);
        Set<String> sizes = values(params.get("size")), colors = values(params.get("color")),
                heels = values(params.get("heels")), materials = values(params.get("material"));
        int high = number(params.get("price_high")), low = number(params.get("price_low"));
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject p : products) {
            int price = Integer.parseInt(catalog.price(p.getInt("price"), currency));
            boolean ok = (colors.isEmpty() || colors.contains(p.getString("color")))
                    && (heels.isEmpty() || heels.contains(p.getString("heel")))
                    && (materials.isEmpty() || materials.contains(p.getString("material")))
                    && (high <= 0 || price <= high) && (low <= 0 || price >= low);
            if (ok && !sizes.isEmpty()) {
                boolean hasSize = false;
                JSONArray s = p.getJSONArray("sizes");
                for (int i = 0; i < s.length(); i++) {
                    hasSize |= sizes.contains(s.getJSONObject(i).getString("size"));
                }
                ok = hasSize;
            }
            if (ok) {
                kept.add(p);
            }
        }
        String sort = params.getOrDefault("sort", "");
        Comparator<JSONObject> byPrice = Comparator.comparingInt(p -> p.optInt("price"));
        if ("price_asc".equals(sort)) {
            kept.sort(byPrice);
        } else if ("price_desc".equals(sort)) {
            kept.sort(byPrice.reversed());
        } else if (sort.isEmpty() || "update_time".equals(sort)) {
            kept.sort(Comparator.comparing((JSONObject p) -> p.optString("update_time")).reversed());
        } else {
            throw new ApiError("400", "unknown sort " + sort);
        }
        return kept;
    }

    @SneakyThrows
    static JSONObject productPage(Catalog catalog, Map<String, String> params, List<JSONObject> products) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : products) {
            items.add(catalog.listItem(p, firstSizeNo(p), Catalog.currency(params)));
        }
        return Catalog.page("product_list", items, params.get("page"), PAGE_SIZE);
    }

    /** The categories of a shop under a parent ("" = main categories) as the app reads them. */
    @SneakyThrows
    static JSONArray categories(BackendServer server, Catalog catalog, String shopId, String parent) {
        JSONArray list = new JSONArray();
        JSONArray categories = catalog.categories();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            if (!c.getString("parent").equals(parent) || (shopId != null && !shopId.isEmpty() && !c.getString("shop_id").equals(shopId))) {
                continue;
            }
            List<String> children = new ArrayList<>();
            for (int j = 0; j < categories.length(); j++) {
                if (categories.getJSONObject(j).getString("parent").equals(c.getString("category_id"))) {
                    children.add(categories.getJSONObject(j).getString("category_id"));
                }
            }
            Set<String> tree = categoryTree(catalog, c.getString("category_id"));
            int sum = 0;
            for (JSONObject p : catalog.products()) {
                sum += tree.contains(p.getString("category_id")) ? 1 : 0;
            }
            list.put(new JSONObject().put("category_id", c.getString("category_id"))
                    .put("parent_product_category_id", parent).put("child_product_category_id", String.join(",", children))
                    .put("create_time", "").put("update_time", "").put("sort", String.valueOf(i))
                    .put("name", c.getString("name")).put("product_sum", String.valueOf(sum))
                    .put("img_url", server.url(c.getString("img_url"))));
        }
        return list;
    }

    /** The category and every category below it. */
    @SneakyThrows
    static Set<String> categoryTree(Catalog catalog, String id) {
        Set<String> tree = new LinkedHashSet<>();
        tree.add(id);
        JSONArray categories = catalog.categories();
        for (boolean grew = true; grew; ) {
            grew = false;
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (tree.contains(c.getString("parent"))) {
                    grew |= tree.add(c.getString("category_id"));
                }
            }
        }
        return tree;
    }

    @SneakyThrows
    static List<JSONObject> inShop(Catalog catalog, String shopId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : catalog.products()) {
            if (p.getString("shop_id").equals(shopId)) {
                found.add(p);
            }
        }
        return found;
    }

    static JSONObject product(Catalog catalog, String no) throws ApiError {
        JSONObject p = catalog.byColorNo(no);
        if (p == null) {
            throw new ApiError("400", "unknown product " + no);
        }
        return p;
    }

    @SneakyThrows
    static String firstSizeNo(JSONObject p) {
        return Catalog.sizeNo(p, p.getJSONArray("sizes").getJSONObject(0).getString("size"));
    }

    @SneakyThrows
    static String sizeNames(JSONObject p) {
        List<String> names = new ArrayList<>();
        JSONArray s = p.getJSONArray("sizes");
        for (int i = 0; i < s.length(); i++) {
            names.add(s.getJSONObject(i).getString("size"));
        }
        return String.join(", ", names);
    }

    /** A comma list or a JSON array of values; empty when absent. */
    @SneakyThrows
    static Set<String> values(String given) {
        Set<String> set = new LinkedHashSet<>();
        if (given == null || given.trim().isEmpty()) {
            return set;
        }
        if (given.trim().startsWith("[")) {
            JSONArray array = new JSONArray(given);
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
        } else {
            for (String v : given.split(",")) {
                if (!v.trim().isEmpty()) {
                    set.add(v.trim());
                }
            }
        }
        return set;
    }

    static int number(String given) throws ApiError {
        try {
            return given == null || given.isEmpty() ? 0 : Integer.parseInt(given.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("400", "not a number: " + given);
        }
    }

    static void addIfSet(Set<String> set, String value) {
        if (!value.isEmpty()) {
            set.add(value);
        }
    }

    static String required(Map<String, String> params, String key) throws ApiError {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError("400", "missing " + key);
        }
        return value;
    }
}
