/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads is not
 * served): told when a full-screen ad shows, fails to show, is clicked or is dismissed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
