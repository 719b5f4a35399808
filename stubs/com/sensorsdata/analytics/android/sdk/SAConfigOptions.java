/*
 * Stand-in for Sensors Analytics' start-up options (the SDK is not served): holds the values the
 * app sets; the stand-in SensorsDataAPI posts its events to serverUrl.
 */
package com.sensorsdata.analytics.android.sdk;

import java.util.ArrayList;
import java.util.List;

public final class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean trackPush;
    boolean trackScreenOrientation;
    boolean visualizedAutoTrack;
    int flushBulkSize;
    int flushInterval;
    long maxCacheSize;
    List<String> instantEvents = new ArrayList<>();
    boolean log;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) { autoTrackEventType = type; return this; }

    public SAConfigOptions enableTrackPush(boolean enable) { trackPush = enable; return this; }

    public SAConfigOptions enableTrackScreenOrientation(boolean enable) { trackScreenOrientation = enable; return this; }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) { visualizedAutoTrack = enable; return this; }

    /**
     * Stores the size exactly as given, with no lower bound, whereas the Sensors Analytics SDK
     * raises any bulk size below 50 to 50.
     */
    public SAConfigOptions setFlushBulkSize(int size) { flushBulkSize = size; return this; }

    public SAConfigOptions setFlushInterval(int interval) { flushInterval = interval; return this; }

    public SAConfigOptions setMaxCacheSize(long size) { maxCacheSize = size; return this; }

    public SAConfigOptions setInstantEvents(List<String> events) { instantEvents = new ArrayList<>(events); return this; }

    public SAConfigOptions enableLog(boolean enable) { log = enable; return this; }
}
