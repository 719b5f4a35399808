/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads is not served). The
 * stand-in AdLoader never delivers one; the type exists so the app's ad lists and views compile
 * and stay empty.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
