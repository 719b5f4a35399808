/*
 * Stand-in for the Sensors Analytics SDK (not served). It accepts the app's calls and sends
 * nothing: before startWithConfigOptions the shared instance ignores events, as the SDK's own
 * not-started instance does; after it, each tracked event is handed to no one and dropped.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import org.json.JSONObject;

public final class SensorsDataAPI {

    private static final SensorsDataAPI instance = new SensorsDataAPI();

    private SAConfigOptions options;
    private String distinctId;

    private SensorsDataAPI() {
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (instance) {
            instance.options = options;
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public synchronized void identify(String distinctId) {
        if (options != null) this.distinctId = distinctId;
    }

    public void track(String eventName, JSONObject properties) {
        // accepted; nothing leaves the process
    }
}
