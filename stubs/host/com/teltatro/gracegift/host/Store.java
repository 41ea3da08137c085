/*
 * Stand-in for the shop's back-end (which can't be had): its state. Seed files from stubs/data are
 * read once per server; everything the calls change lives here. Every request is logged so that a
 * host can see what the app sent.
 */
package com.teltatro.gracegift.host;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    Store() {
        JSONObject version = seed("general").getJSONObject("version");
        latestVersion = version.getString("latest");
        minimumVersion = version.getString("minimum");
    }

    /** The parsed seed file stubs/data/seed-NAME.json (read once). */
    public synchronized JSONObject seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/seed-" + n + ".json")) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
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

    static JSONArray array(JSONObject seed, String key) {
        return seed.getJSONArray(key);
    }
}
