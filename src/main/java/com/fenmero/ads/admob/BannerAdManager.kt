/*
 * Loads up to count banner views one after another, suspending on each. For every slot,
 * loadBannerAds picks a list of ad unit IDs from a stored per-date counter, days since install,
 * time since the last access and adType keywords. It hands that list to loadBidAd, which tries
 * each ID in order until one loads and then attaches a paid-event listener. Slots that load
 * nothing are skipped, so the list can be shorter than count.
 */
package com.fenmero.ads.admob

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.fenmero.framework.frame.utils.NetworkUtils as AppUtils
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.tencent.mmkv.MMKV
import app.ads.state.AdStorage.Companion as AdCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

object BannerAdManager {
    suspend fun loadBannerAds(
        activity: FragmentActivity,
        count: Int,
        adType: String,
        placementId: String,
        isCollapsible: Boolean
    ): List<AdView>? {
        // Returns null, not an empty list, when this check fails or the SDK reports no adapters,
        // so callers must tell null apart from an empty result.
        if (!AppUtils.isAvailable()) return null
        val sta = try {
            MobileAds.getInitializationStatus()
        } catch (e: Throwable) {
            null
        }
        // A status call that throws counts as zero adapters.
        val adNumber = sta?.adapterStatusMap?.size ?: 0
        if (adNumber <= 0) {
            return null
        }
        val adLoadNumber = sta?.adapterStatusMap?.size ?: 0
        val adId = mutableListOf<AdView>()
        for (i in 0 until count) {
            // The key includes the formatted current time, so the counter read from MMKV is kept
            // separately for each distinct formatted value.
            val key = "conversion_ad_${ItemListDelegate.formatDate(System.currentTimeMillis())}"
            val currentNativeFlowCount =
                MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeInt(key, 0)
            val daysSinceInstall = AdCalculator.getDaysSinceInstall()
            // True when adType contains any configured keyword as a substring.
            val isSelectAd = AdConfig.selectKeywords.find { adType.contains(it) } != null
            val firstInstall = daysSinceInstall == 0
            val exitSubInterTime = (System.currentTimeMillis() - AdCalculator.lastAccessTimestamp) < 90 * 1000
            // This case is checked before keyword matching. For example, a counter of 1, an
            // install 3 days ago and a last access 30 s ago pick the first list even if adType
            // matches a keyword. Install day 0, or a last access older than 90 s, falls through to
            // the next case.
            val isNativeFlow = currentNativeFlowCount < 2 && !firstInstall && exitSubInterTime
            val isDebug = AdConfig.isDebug
            // In debug every case yields the same single ID, so the cases differ only in release.
            val bannerId = when {
                isNativeFlow -> {
                    if (isDebug) {
                        listOf("ca-app-pub-3940256099942544/9214589741")
                    } else {
                        listOf("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2")
                    }
                }

                isSelectAd -> {
                    if (isDebug) {
                        listOf("ca-app-pub-3940256099942544/9214589741")
                    } else {
                        listOf("YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4")
                    }
                }

                else -> {
                    if (isDebug) {
                        listOf("ca-app-pub-3940256099942544/9214589741")
                    } else {
                        listOf("YOUR_AD_UNIT_ID_5", "YOUR_AD_UNIT_ID_6")
                    }
                }
            }

            // Each slot waits until its banner loads or every ID fails before the next slot
            // starts.
            loadBidAd(
                activity,
                placementId,
                bannerId,
                isCollapsible
            )?.let { adId.add(it) }
        }
        return adId
    }

    data class InitAdResult(
        val ad: AdView? = null,
        val loadAdError: LoadAdError? = null
    )

    suspend fun loadBidAd(
        activity: FragmentActivity,
        placementId: String,
        adIdList: List<String>,
        isCollapsible: Boolean
    ): AdView? {
        /**
         * Each attempt suspends until BannerAdListener reports the first load or failure for that
         * view.
         */
        adIdList.forEach { adId ->
                val init = suspendCoroutine<InitAdResult> { continuation ->
                    val adView = AdView(activity)
                    val adSize =
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, -1)
                    adView.setAdSize(adSize)
                    val extras = Bundle()
                    // These extras ask for a banner that collapses at the bottom, with a fresh
                    // UUID for each request.
                    if (isCollapsible) {
                        extras.putString("collapsible", "bottom")
                        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
                    }
                    adView.adUnitId = adId
                    adView.adListener =
                        BannerAdListener(continuation, adView)
                    val paySizeAdInfo = adSize.toString()
                    // The suspension ends only through the listener, so this call never resumes if
                    // no callback fires.
                    CoroutineScope(Dispatchers.Main).launch {
                        getBannerAdTask(
                            placementId,
                            adView,
                            extras
                        )
                    }

                }
                // A failed attempt leaves ad null and the loop moves on to the next ID. A return
                // inside forEach exits loadBidAd itself.
                init.ad?.let { adView ->
                    adView.setOnPaidEventListener(PaidEventListener(adView, adId))
                    return adView
                }
        }
        /**
         * Reached only when every ID failed or the list was empty.
         */
        return null
    }
}
