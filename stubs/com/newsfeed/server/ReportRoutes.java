/*
 * Part of the stand-in news backend (see NewsServer): the analytics events that the app's Sensors
 * Analytics channel posts to v1/report/event ({"data_list": [{event, distinct_id, time,
 * properties}]}), kept in arrival order while the server runs.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReportRoutes {
    private ReportRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, List<JsonObject> events) {
        r.put("v1/report/event", c -> {
            if (!c.params.has("data_list") || !c.params.get("data_list").isJsonArray()) {
                throw new ApiError(400, "data_list is missing");
            }
            JsonArray list = c.params.getAsJsonArray("data_list");
            synchronized (events) {
                for (JsonElement e : list) {
                    if (e.isJsonObject()) events.add(e.getAsJsonObject());
                }
            }
            return null;
        });
    }

    static List<JsonObject> copy(List<JsonObject> events) {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
