/*
 * Reacts to the full-screen lifecycle of an interstitial loaded by InterstitialAdManager, working
 * only through that object's shared fields, AdMutex and AdStorage. On show it stamps the page
 * timestamps and adds one to a per-day counter in MMKV. On dismissal it releases the mutex, clears
 * the cached ad, counts the dismissal and schedules a delayed preload. On a failed show it
 * releases the mutex, zeroes the timestamps and preloads at once.
 */
package com.fenmero.ads.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.fenmero.global.remoteconfig.AdConfigModel
import com.tencent.mmkv.MMKV
import app.ads.state.AdStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullScreenAdCallback :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdMutex.release(true)
        InterstitialAdManager.isLoading = false
        InterstitialAdManager.interstitialAd = null
        val now = System.currentTimeMillis()
        AdStorage().pageInterAdTimestamp = now
        AdStorage().pageOpenAdTimestamp = now
        InterstitialAdManager.dismissedCount++
        InterstitialAdManager.preloadJob?.cancel()
        val scheduleNow = System.currentTimeMillis()

        // 第一候选：全局护航 — 距上次广告展示 minIntervalMs（fallback 1分钟）
        val globalNext = AdStorage().globalAdLatestTimestamp + InterstitialAdManager.minIntervalMs

        // 第二候选：内容停留 — 距上次广告展示 baseDelayMs（fallback 30秒）× tier ratio
        val tierRatio = when (InterstitialAdManager.ucvTier) {
            AdConfigModel.UcvTier.HIGH -> InterstitialAdManager.highTierDelayFactor
            AdConfigModel.UcvTier.LOW  -> InterstitialAdManager.lowTierDelayFactor
            else         -> 1.0
        }
        // pageInterAdTimestamp was just set to now, so this is now plus the tiered dwell, e.g.
        // HIGH tier: now + 30000 × 1.6 = now + 48000 ms.
        val contentDwell = AdStorage().pageInterAdTimestamp + (InterstitialAdManager.baseDelayMs.toDouble() * tierRatio).toLong()

        // 取两者最大值作为下次预加载触发时间
        val nextTrigger = maxOf(globalNext, contentDwell)

        // The preload starts preloadLeadMs early and is clamped to 0..60000 ms. For example, if
        // globalAdLatestTimestamp were now, then nextTrigger is now + 60000 and the delay is 56000
        // ms.
        var delayMs = nextTrigger - scheduleNow - InterstitialAdManager.preloadLeadMs
        if (delayMs < 0) delayMs = 0
        if (delayMs > 60_000) delayMs = 60_000
        // preloadJob was cancelled above, so only the newest delayed preload stays pending.
        InterstitialAdManager.preloadJob = CoroutineScope(Dispatchers.Main).launch {
            delay(delayMs)
            InterstitialAdManager.preload(InterstitialAdManager)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialAdManager.isLoading = false
        val message = adError.message
        InterstitialAdManager.interstitialAd = null
        AdMutex.release(false)
        // Zeroed timestamps make the tiered dwell gate in showAdIfReady pass on its next call,
        // since now − 0 exceeds any tiered delay.
        AdStorage().pageInterAdTimestamp = 0
        AdStorage().pageOpenAdTimestamp = 0
        // 展示失败也需重新预加载下一条广告
        InterstitialAdManager.preload(InterstitialAdManager)
    }

    override fun onAdShowedFullScreenContent() {
        val now = System.currentTimeMillis()
        AdMutex.markShowing()
        AdStorage().pageOpenAdTimestamp = now
        AdStorage().pageInterAdTimestamp = now

// Called when ad is shown.
        val adUnit = InterstitialAdManager.interstitialAd?.adUnitId
        val responseInfo = InterstitialAdManager.interstitialAd?.responseInfo
        val adapterSource = responseInfo?.loadedAdapterResponseInfo?.adSourceName
        // The key "inter_ad_" plus the formatted date is the one showAdIfReady compares against
        // maxDailyShows, so each show counts once toward that day's cap.
        val today = ItemListDelegate.formatDate(now)
        val todayKey   = "inter_ad_" + today
        val shownToday = MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeInt(todayKey, 0)
        MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode("inter_ad_" + today, shownToday  + 1)
    }
}
