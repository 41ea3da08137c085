/*
 * Stand-in for the shop's back-end (which can't be had): /api/* and /home/* of the contract.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

class GeneralEndpoints {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("/api/listCurrency", params -> {
            JSONArray list = new JSONArray();
            JSONArray currencies = store.seed("general").getJSONArray("currencies");
            for (int i = 0; i < currencies.length(); i++) {
                JSONObject c = currencies.getJSONObject(i);
                list.put(new JSONObject().put("Id", c.getInt("Id")).put("Currency", c.getString("Currency"))
                        .put("Abbreviation", c.getString("Abbreviation")));
            }
            return new JSONObject().put("list", list);
        });

        server.route("/api/checkVersion", params -> {
            if (!"android".equals(params.get("type"))) {
                throw new ApiError("400", "unknown type");
            }
            String version = params.getOrDefault("version", "");
            int update = compare(version, store.minimumVersion) < 0 ? 2 : compare(version, store.latestVersion) < 0 ? 1 : 0;
            return new JSONObject().put("forceUpdate", update);
        });

        server.route("/home/listBanners", params -> {
            JSONArray list = new JSONArray();
            JSONArray banners = store.seed("general").getJSONArray("banners");
            for (int i = 0; i < banners.length(); i++) {
                JSONObject b = banners.getJSONObject(i);
                list.put(BackendServer.copy(b).put("img_url", server.url(b.getString("img_url"))));
            }
            return new JSONObject().put("banner", list);
        });
    }

    /** Compares dotted versions part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
