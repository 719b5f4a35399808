/*
 * Stand-in for the Google Places SDK (not served), with the members the app calls: the city
 * picker starts it with the app's key; the picker's search then runs on the cities that the
 * replacement news server lists for the country.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
