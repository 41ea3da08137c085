/*
 * Stand-in for the shop's back-end (which can't be had): the product catalogue of
 * stubs/data/seed-catalog.json and the shapes the app reads it in. A product here is one model in
 * one colour ("no" = product_model_color_no); each size is a sellable item whose product_no is
 * no + "-" + size. Prices are kept in NTD and converted by the currency's rate.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Catalog {

    private final JSONObject seed;
    private final JSONObject general;
    private final String imageBase;

    Catalog(JSONObject seed, JSONObject general, String imageBase) {
        this.seed = seed;
        this.general = general;
        this.imageBase = imageBase;
    }

    @SneakyThrows
    public JSONArray shops() {
        return seed.getJSONArray("shops");
    }

    @SneakyThrows
    public JSONArray categories() {
        return seed.getJSONArray("categories");
    }

    @SneakyThrows
    public List<JSONObject> products() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray products = seed.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            list.add(products.getJSONObject(i));
        }
        return list;
    }

    /** The product of a product_model_color_no, or null. */
    @SneakyThrows
    public JSONObject byColorNo(String no) {
        for (JSONObject p : products()) {
            if (p.getString("no").equals(no)) {
                return p;
            }
        }
        return null;
    }

    /** The product a size-level product_no belongs to, or null. */
    public JSONObject bySizeNo(String productNo) {
        return productNo == null ? null : sizeOf(productNo) == null ? null : byColorNo(productNo.substring(0, productNo.lastIndexOf('-')));
    }

    /** The size entry ({size, stock}) of a size-level product_no, or null. */
    @SneakyThrows
    public JSONObject sizeOf(String productNo) {
        int dash = productNo == null ? -1 : productNo.lastIndexOf('-');
        JSONObject product = dash < 0 ? null : byColorNo(productNo.substring(0, dash));
        if (product == null) {
            return null;
        }
        JSONArray sizes = product.getJSONArray("sizes");
        for (int i = 0; i < sizes.length(); i++) {
            if (sizes.getJSONObject(i).getString("size").equals(productNo.substring(dash + 1))) {
                return sizes.getJSONObject(i);
            }
        }
        return null;
    }

    @SneakyThrows
    public static String sizeNo(JSONObject product, String size) {
        return product.getString("no") + "-" + size;
    }

    /** An NTD amount in the currency of the given Id (0 or unknown: NTD), rounded to a whole number. */
    @SneakyThrows
    public String price(int ntd, int currencyId) {
        JSONArray currencies = general.getJSONArray("currencies");
        for (int i = 0; i < currencies.length(); i++) {
            JSONObject c = currencies.getJSONObject(i);
            if (c.getInt("Id") == currencyId) {
                return String.valueOf(Math.round(ntd * c.getDouble("rate")));
            }
        }
        return String.valueOf(ntd);
    }

    @SneakyThrows
    public static int currency(Map<String, String> params) {
        String id = params.get("currency");
        return id == null || id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    @SneakyThrows
    public String image(JSONObject product, int index) {
        return imageBase + product.getString("no") + "-" + index + ".png";
    }

    /** A product as a list item (P of the contract); productNo is the size-level number it stands for. */
    @SneakyThrows
    public JSONObject listItem(JSONObject p, String productNo, int currencyId) {
        JSONObject sizes = new JSONObject();
        int stock = 0;
        JSONArray s = p.getJSONArray("sizes");
        for (int i = 0; i < s.length(); i++) {
            sizes.put(s.getJSONObject(i).getString("size"), s.getJSONObject(i).getInt("stock"));
            stock += s.getJSONObject(i).getInt("stock");
        }
        JSONObject model = new JSONObject()
                .put("heel_height_id", p.getString("heel")).put("material_id", p.getString("material"))
                .put("name", p.getString("name"))
                .put("original_price", price(p.getInt("original_price"), currencyId))
                .put("preferential_price", price(p.getInt("price"), currencyId))
                .put("price", price(p.getInt("price"), currencyId))
                .put("product_arrived_notice", p.getString("arrive_notice")).put("product_type", "1")
                .put("category_small_img", image(p, 0));
        return new JSONObject()
                .put("product_no", productNo).put("product_model_color_no", p.getString("no"))
                .put("color", p.getString("color")).put("stock", String.valueOf(stock))
                .put("create_time", p.getString("update_time")).put("update_time", p.getString("update_time"))
                .put("last_update_stock_time", p.getString("update_time"))
                .put("pre_order_shipping_date", p.getString("pre_order_date")).put("is_pre_order", p.getString("pre_order"))
                .put("app_status", "1").put("size", sizes).put("productModel", model);
    }

    /** A paged reply of list items: {product_list, total_page, current_page}; page is 1-based. */
    @SneakyThrows
    public static JSONObject page(String key, List<JSONObject> items, String page, int pageSize) {
        int current = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int total = Math.max(1, (items.size() + pageSize - 1) / pageSize);
        JSONArray list = new JSONArray();
        for (int i = (current - 1) * pageSize; i < Math.min(items.size(), current * pageSize); i++) {
            list.put(items.get(i));
        }
        return new JSONObject().put(key, list).put("total_page", total).put("current_page", current);
    }
}
