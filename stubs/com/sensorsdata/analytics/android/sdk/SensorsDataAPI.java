/*
 * Stand-in for the Sensors Analytics SDK (not served). Before startWithConfigOptions the shared
 * instance ignores events, as the SDK's own not-started instance does. After it, each tracked event
 * ({event, distinct_id, time, properties}) is queued and posted as JSON {"data_list": [...]} to the
 * server URL of the options (the app gives its backend's v1/report/event): an instant event at
 * once with what is queued, the others once the bulk size is reached or the flush interval has
 * passed. Posting runs on one background thread; a failed post keeps nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsDataAPI {

    private static final SensorsDataAPI instance = new SensorsDataAPI();

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sensors-flush");
        t.setDaemon(true);
        return t;
    });
    private final List<JSONObject> queue = new ArrayList<>();
    private SAConfigOptions options;
    private String distinctId;
    private long lastFlushAt;

    private SensorsDataAPI() {
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (instance) {
            instance.options = options;
            instance.lastFlushAt = System.currentTimeMillis();
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public synchronized void identify(String distinctId) {
        if (options != null) this.distinctId = distinctId;
    }

    public void track(String eventName, JSONObject properties) {
        List<JSONObject> batch;
        String url;
        synchronized (this) {
            if (options == null) return;
            JSONObject event = new JSONObject();
            try {
                event.put("event", eventName);
                event.put("distinct_id", distinctId == null ? "" : distinctId);
                event.put("time", System.currentTimeMillis());
                event.put("properties", properties == null ? new JSONObject() : properties);
            } catch (JSONException e) {
                return;
            }
            queue.add(event);
            boolean due = options.instantEvents.contains(eventName)
                    || queue.size() >= Math.max(1, options.flushBulkSize)
                    || System.currentTimeMillis() - lastFlushAt >= options.flushInterval * 1000L;
            if (!due) return;
            batch = new ArrayList<>(queue);
            queue.clear();
            lastFlushAt = System.currentTimeMillis();
            url = options.serverUrl;
        }
        sender.execute(() -> post(url, batch));
    }

    private static void post(String url, List<JSONObject> batch) {
        try {
            JSONObject body = new JSONObject();
            body.put("data_list", new JSONArray(batch));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception ignored) {
            // the batch is dropped, as nothing would retry it
        }
    }
}
