/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads is not served): the load
 * events of an ad request; every method does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
