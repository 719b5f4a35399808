/*
 * Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads is not served): which
 * ad source filled a request. The stand-in's own source is the only one.
 */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
