/*
 * Part of the stand-in news backend (see NewsServer): one request, its parameters (the JSON body,
 * or query parameters for GET), the caller (signed-in user by the "sid" cookie, else a guest keyed by
 * the x-client header) and the cookie to set.
 */
package com.newsfeed.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class Call {
    static final String SESSION_COOKIE = "sid";

    final JsonObject params;
    final String base;
    final String remoteAddress;
    private final HttpExchange exchange;
    private final NewsStore store;
    String setCookie;
    private NewsStore.Owner owner;

    Call(HttpExchange exchange, NewsStore store, String base) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.base = base;
        this.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        params = readBody(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!params.has(key)) params.addProperty(key, value);
            }
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            throw new ApiError(400, "body is not JSON");
        }
    }

    /** A string parameter; "" when absent or null. */
    String str(String name) {
        return str(params, name);
    }

    /** A number parameter (sent as a number or a numeric string); def when absent or not a number. */
    long num(String name, long def) {
        return num(params, name, def);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String name, long def) {
        try {
            String s = str(o, name);
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException notNumber) {
            return def;
        }
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The session id of the request's "sid" cookie, or "". */
    String sessionId() {
        for (String part : header("Cookie").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
        }
        return "";
    }

    /** The signed-in user of this request's session cookie, or null. */
    NewsStore.Owner user() {
        return store.session(sessionId());
    }

    /** The signed-in user, or code 5004 (the app signs out on 5004..5008). */
    NewsStore.Owner requireUser() {
        NewsStore.Owner user = user();
        if (user == null) throw new ApiError(5004, "not signed in");
        return user;
    }

    /** Who likes and follows: the signed-in user, else a guest per x-client header. */
    NewsStore.Owner owner() {
        if (owner == null) {
            NewsStore.Owner user = user();
            owner = user != null ? user : store.guest(header("x-client"));
        }
        return owner;
    }
}
