/*
 * Part of the Google Mobile Ads stand-in (the ad SDK is not served), no class of the SDK: what
 * its full-screen ads share, and the switch that only tests set. Without the switch no ad ever
 * fills: each load reports NO_FILL on the main thread, the path the app already handles. With
 * [fillForTests] set, loads deliver an ad whose show() runs its callbacks on the main thread as a
 * user who watches it to the end would (shown, a paid event of [testValueMicros] USD micros,
 * the reward for rewarded ads, dismissed).
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    /** Set only by a test's own call: loads fill. */
    public static volatile boolean fillForTests = false;
    public static volatile long testValueMicros = 1000;

    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill for " + adUnitId + ".");
    }

    protected void showFor(Activity activity, Runnable onShown) {
        post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(1, "USD", testValueMicros));
            }
            if (onShown != null) onShown.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }
}
