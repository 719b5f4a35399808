/*
 * Part of the replacement news backend: the weather of a city (v1/discover/weather, a path of this
 * server, as the app's interface for it is missing). The forecast is computed from the city's
 * coordinate ("lng,lat") and the clock: colder away from the equator, warmest in the local
 * afternoon.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The route reads the coordinate as longitude then latitude and rounds the clock down to the hour.
 * It then builds one current entry, 24 hourly entries and 7 daily entries through detail, which
 * derives every field from temp and fixed numbers. temp turns UTC hours into a local hour by
 * adding longitude / 15, and daily entries take the sine's +6 peak. At latitude 0 that peak is 34,
 * so a heat alert is added.
 */
final class DiscoverRoutes {
    private DiscoverRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        r.put("v1/discover/weather", c -> {
            String[] lngLat = c.str("coordinate").split(",");
            if (lngLat.length < 2) throw new ApiError(400, "coordinate missing");
            double lng = Double.parseDouble(lngLat[0].trim()), lat = Double.parseDouble(lngLat[1].trim());
            long now = System.currentTimeMillis() / 1000 / 3600 * 3600;
            JsonObject out = new JsonObject();
            out.add("current", detail(lat, lng, now, false));
            JsonArray hourly = new JsonArray();
            for (int h = 0; h < 24; h++) hourly.add(detail(lat, lng, now + h * 3600L, false));
            out.add("hourly", hourly);
            JsonArray daily = new JsonArray();
            for (int d = 0; d < 7; d++) daily.add(detail(lat, lng, now + d * 86400L, true));
            out.add("daily", daily);
            JsonArray alerts = new JsonArray();
            if (temp(lat, lng, now, true) >= 30) {
                JsonObject alert = new JsonObject();
                alert.addProperty("description", "Heat warning for " + c.str("city_name"));
                alerts.add(alert);
            }
            out.add("alerts", alerts);
            out.addProperty("units", "metric");
            return out;
        });
    }

    /** Degrees Celsius at [time]; a day's value is its afternoon maximum. */
    private static double temp(double lat, double lng, long time, boolean day) {
        double localHour = ((time / 3600.0) + lng / 15) % 24;
        double daily = day ? 6 : 6 * Math.sin(2 * Math.PI * (localHour - 9) / 24);
        return Math.round((28 - 0.45 * Math.abs(lat) + daily) * 10) / 10.0;
    }

    private static JsonObject detail(double lat, double lng, long time, boolean day) {
        double t = temp(lat, lng, time, day);
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", time);
        o.addProperty("dt", time);
        o.addProperty("sunrise", time / 86400 * 86400 + (long) ((6 - lng / 15) * 3600));
        o.addProperty("sunset", time / 86400 * 86400 + (long) ((18 - lng / 15) * 3600));
        o.addProperty("temp", t);
        o.addProperty("feels_like", Math.round((t - 1.5) * 10) / 10.0);
        o.addProperty("pressure", 1013);
        int humidity = (int) (40 + Math.abs(lat) % 50);
        o.addProperty("humidity", humidity);
        o.addProperty("dew_point", Math.round((t - (100 - humidity) / 5.0) * 10) / 10.0);
        o.addProperty("uvi", Math.max(0, Math.round((11 - Math.abs(lat) / 8) * 10) / 10.0));
        o.addProperty("clouds", humidity);
        o.addProperty("visibility", 10000);
        o.addProperty("wind_speed", Math.round(Math.abs(lng) % 9 * 10) / 10.0);
        o.addProperty("wind_deg", (int) ((lng + 180) % 360));
        o.addProperty("wind_gust", Math.round((Math.abs(lng) % 9 + 2) * 10) / 10.0);
        JsonObject weather = new JsonObject();
        String main = t >= 22 ? "Clear" : t >= 10 ? "Clouds" : "Rain";
        weather.addProperty("id", t >= 22 ? 800 : t >= 10 ? 803 : 500);
        weather.addProperty("main", main);
        weather.addProperty("description", main.toLowerCase());
        weather.addProperty("icon_url", "");
        JsonArray weathers = new JsonArray();
        weathers.add(weather);
        o.add("weather", weathers);
        o.addProperty("pop", main.equals("Rain") ? 0.8 : 0.1);
        return o;
    }
}
