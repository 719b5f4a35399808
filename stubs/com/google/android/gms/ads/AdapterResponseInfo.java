/*
 * Stand-in for com.google.android.gms.ads.AdapterResponseInfo (Google Mobile Ads is not served).
 */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdSourceName() {
        return "stand-in";
    }
}
