/*
 * Reacts to the full-screen lifecycle of a rewarded ad whose state lives in RewardAdManager. When
 * the ad shows, it records the show time and adds one to a per-day show counter in MMKV. When the
 * ad fails to show or is dismissed, it clears the manager's showing flag and its ad, then preloads
 * a new ad with the same activity and unit ids.
 */
package com.fenmero.ads.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.tencent.mmkv.MMKV
import app.ads.state.AdStorage

class RewardAdCallback(
    private val manager: RewardAdManager,
    private val activity: Activity,
    private val unitIds: List<String>
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.

        val currentAdUnitId = manager.rewardedAd?.adUnitId
        // The show time is stored in epoch milliseconds.
        AdStorage().rewardLatestTimestamp = System.currentTimeMillis()

        // The counter key is "reward_ad_" plus today's formatted date, so each new day starts from
        // the default of 0.
        val currentDay = ItemListDelegate.formatDate(System.currentTimeMillis())
        val rewardSuccessNumber = MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeInt("reward_ad_$currentDay", 0)
        // Each show adds one to the stored count, so a stored 2 becomes 3.
        MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode("reward_ad_$currentDay", rewardSuccessNumber.plus(1))

        val loadedAdapterResponseInfo =
            manager.rewardedAd?.responseInfo?.loadedAdapterResponseInfo
        val adSourceName = loadedAdapterResponseInfo?.adSourceName
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Called when fullscreen content failed to show.
        manager.isShowing = false

        val currentAdUnitId = manager.rewardedAd?.adUnitId
        val adErrorMessage = error.message

        val loadedAdapterResponseInfo =
            manager.rewardedAd?.responseInfo?.loadedAdapterResponseInfo
        val adSourceName = loadedAdapterResponseInfo?.adSourceName

        // Clean up stale ad and preload next one
        manager.rewardedAd = null
        // The ad is cleared before the preload so the failed ad can't be shown again, and the next
        // ad is requested from the same unit ids.
        manager.preload(activity, unitIds)
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        manager.isShowing = false

        val currentAdUnitId = manager.rewardedAd?.adUnitId
        // Clean up stale ad and preload next one
        manager.rewardedAd = null
        // Dismissal takes the same path as a failed show, because a shown ad is not reused: its
        // reference is dropped and a fresh ad is loaded.
        manager.preload(activity, unitIds)
    }

    override fun onAdClicked() {
        super.onAdClicked()

        val currentAdUnitId = manager.rewardedAd?.adUnitId
        val loadedAdapterResponseInfo =
            manager.rewardedAd?.responseInfo?.loadedAdapterResponseInfo
        val adSourceName = loadedAdapterResponseInfo?.adSourceName
    }
}
