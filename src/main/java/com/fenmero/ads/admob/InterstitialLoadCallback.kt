/*
 * Bridges the AdMob interstitial load callback to a suspended coroutine. loadAdForUnit hands over
 * its continuation, and whichever override the SDK calls resumes it with an InitAdResult holding
 * either the loaded ad or the error.
 */
package com.fenmero.ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InterstitialLoadCallback(
    adUnitId: String,
    private val continuation: Continuation<InterstitialAdManager.InitAdResult>,
) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loadAdError.toString()
        // A failure resumes normally with a null ad, so callers test interstitialAd instead of
        // catching exceptions.
        continuation.resume(
            InterstitialAdManager.InitAdResult(
                interstitialAd = null,
                loadAdError = loadAdError,
            )
        )
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        continuation.resume(
            InterstitialAdManager.InitAdResult(
                interstitialAd = interstitialAd,
                loadAdError = null,
            )
        )
    }
}
