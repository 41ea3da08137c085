/*
 * Stand-in for the shop's back-end, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's form POSTs under /mobile as the app's code expects, computing every answer from
 * its own state (Store) and the seed files in stubs/data. Images are served from /img/.
 * Started in-process by the tests and by Start (shared()); point() aims the app at it.
 */
package com.teltatro.gracegift.host;

import lombok.SneakyThrows;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teltatro.gracegift.constant.AppConstants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static BackendServer shared;

    public Store store;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mobile/", this::answer);
        server.createContext("/img/", this::image);
        server.createContext("/pay/", exchange -> send(exchange, "text/html; charset=utf-8", CartEndpoints.payPage(store, exchange.getRequestURI().getPath())));
        reset();
    }

    /**
     * The one server of this class loader, started on a free port at first use and given fresh state
     * at every call: the app copies the base URL once per class loader (ApiParams.baseUrl).
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            shared.server.start();
        }
        shared.reset();
        return shared;
    }

    /** Forgets every change: new state, and every area's routes bound to it. */
    public synchronized void reset() {
        store = new Store(url("/img/"));
        routes.clear();
        GeneralEndpoints.register(this);
        BrowseEndpoints.register(this);
        SearchEndpoints.register(this);
        MemberEndpoints.register(this);
        OrdersEndpoints.register(this);
        AccountEndpoints.register(this);
        CartEndpoints.register(this);
    }

    /** Points the app at this server; must run before the app's first request. */
    public BackendServer point() {
        AppConstants.mobileWebUrl = url("/mobile");
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Calls a path as the app would and returns the envelope; for the host's own use. */
    @SneakyThrows
    public JSONObject call(String path, Map<String, String> params) {
        JSONObject reply;
        Endpoint endpoint = routes.get(path);
        try {
            if (endpoint == null) {
                throw new ApiError("404", "no such path " + path);
            }
            reply = endpoint.handle(params);
            reply.put("status", "OK");
        } catch (ApiError e) {
            reply = new JSONObject();
            reply.put("status", "ERR");
            reply.put("err_code", e.code);
            reply.put("detail", e.getMessage());
        } catch (Exception e) {
            reply = new JSONObject();
            reply.put("status", "ERR");
            reply.put("err_code", "500");
            reply.put("detail", String.valueOf(e));
        }
        return reply;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/mobile".length());
        Map<String, String> params = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject reply;
        synchronized (store) {
            reply = call(path, params);
        }
        store.log(path, params, reply);
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/placeholder.png")) {
            send(exchange, "image/png", readAll(in));
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Copies every key of a seed object into a reply. */
    @SneakyThrows
    static JSONObject copy(JSONObject source) {
        JSONObject copy = new JSONObject();
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            copy.put(key, source.opt(key));
        }
        return copy;
    }
}
