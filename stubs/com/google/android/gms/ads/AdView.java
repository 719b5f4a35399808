/*
 * Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads is not served): a banner view.
 * No ad ever fills: loadAd reports NO_FILL to the listener on the main thread and the view stays
 * empty. Only a test's own call (FullScreenAd.fillForTests) makes a load report onAdLoaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (FullScreenAd.fillForTests) listener.onAdLoaded();
            else listener.onAdFailedToLoad(FullScreenAd.noFill(adUnitId));
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }
}
