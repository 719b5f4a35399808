/*
 * Loads a rewarded ad as a Runnable, so the caller can run it wherever it chooses and wait for the
 * outcome through a continuation. The run method builds a default AdRequest and passes a
 * RewardLoadResultCallback, which resumes the continuation with an InitAdResult holding either the
 * loaded ad or the load error.
 */
package com.fenmero.ads.admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardAdLoadRunnable(
    private val activity: Activity,
    private val adUnitId: String,
    private val continuation: Continuation<RewardAdManager.InitAdResult>
) : Runnable {

    override fun run() {
        val callback = RewardLoadResultCallback(continuation)
        // This is a default request with no extra settings added.
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, adUnitId, adRequest, callback)
    }

    class RewardLoadResultCallback(
        private val continuation: Continuation<RewardAdManager.InitAdResult>
    ) : RewardedAdLoadCallback() {

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            continuation.resume(
                value = RewardAdManager.InitAdResult(
                    rewardedAd = rewardedAd,
                    loadAdError = null
                )
            )
        }

        /**
         * In each result exactly one of rewardedAd and loadAdError is non-null, so callers can
         * branch on either one.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(
                value = RewardAdManager.InitAdResult(
                    rewardedAd = null,
                    loadAdError = error
                )
            )
        }
    }
}
