/*
 * Hands a loaded native ad to a suspended caller by resuming the held continuation with a
 * NativeAdResult that holds the ad and its ad unit id.
 */
package com.fenmero.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NativeAdLoadCallback(
    private val adUnitId: String,
    private val continuation: Continuation<NativeAdManager.NativeAdResult>
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        continuation.resume(
            value = NativeAdManager.NativeAdResult(
                nativeAd = nativeAd,
                adUnitId = adUnitId
            )
        )
    }
}
