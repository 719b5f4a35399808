/*
 * Part of the replacement news backend (see NewsServer): where the For you list puts its blocks
 * (top stories, trending, weather, persons, a story, the reading task, a native ad), as
 * [{position, type}] from the seed's "home" key, for the app's GET v1/feed/foryouposition and its
 * start-up variant.
 */
package com.newsfeed.server;

import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        NewsServer.Endpoint positions = c -> s.seed.getAsJsonObject("home").getAsJsonArray("foryou_positions").deepCopy();
        r.put("v1/feed/foryouposition", positions);
        r.put("v1/feed/startupforyouposition", positions);
    }
}
