/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads is not
 * served): loads report no fill unless a test set FullScreenAd.fillForTests.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        post(() -> {
            if (fillForTests) callback.onAdLoaded(new InterstitialAd(adUnitId));
            else callback.onAdFailedToLoad(noFill(adUnitId));
        });
    }

    public void show(Activity activity) {
        showFor(activity, null);
    }
}
