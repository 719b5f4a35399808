/*
 * Holds the single cached interstitial and the state that decides when to show it. Callers raise
 * impressionScore through recordAttempt and updateEngagement, and configure sets the interval, the
 * daily cap and the UCV tier. showAdIfReady runs a chain of gates (foreground, global interval,
 * daily count, tiered dwell, attempts, session dismissals, score against threshold, mutex state),
 * and most failures end in a background preload. When every gate passes it shows a ready ad or
 * launches loadAndShowAd. FullScreenAdCallback and InterstitialLoadCallback write back into
 * interstitialAd, isLoading, dismissedCount and preloadJob, so this object is the state all three
 * files share.
 */
package com.fenmero.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.state.AdStorage
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.fenmero.global.remoteconfig.AdConfigModel
import com.quadevik.livenews.base.BaseActivity
import com.tencent.mmkv.MMKV
import prefs.AdPrefs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min

// ============================================================================
// Interstitial Ad Manager
//
// An interstitial is shown once impressionScore reaches a threshold that grows
// with the number of dismissed ads and is scaled by the user's UCV tier.
// ============================================================================

object InterstitialAdManager {

    // ── 广告实例与基础状态 ────────────────────────────────────────────────

    internal var interstitialAd: InterstitialAd? = null
    /**
     * Set on every successful load; isAdReady treats the cached ad as expired one hour after this.
     */
    private var lastLoadTime = 0L
    /**
     * Blocks re-entry into loadAndShowAd and direct shows; it is written from coroutines and from
     * the full-screen callbacks.
     */
    @Volatile
    internal var isLoading = false
    /**
     * The delayed preload scheduled after a dismissal; each dismissal cancels and replaces it.
     */
    internal var preloadJob: Job? = null

    // ── 评分与会话状态 ────────────────────────────────────────────────────

    private var impressionScore   = 0.0
    private var engagementLevel   = 0.0          // 0 / 1.0 / 1.5
    /**
     * Incremented by FullScreenAdCallback on each dismissal; it raises the threshold and is
     * compared against the per-session cap.
     */
    internal var dismissedCount   = 0
    /**
     * Compared with minRequestCount in showAdIfReady; only recordAttempt raises it.
     */
    private var attemptCount      = 0
    /**
     * True only when configure sees zero days since install.
     */
    private var isFirstSession    = false

    // 未参与阈值计算
    private var adRevenueWeight   = 0.0

    // ── 参数（由远端配置注入）────────────────────────────────────────────

    internal var minIntervalMs    = 60_000       // sessionBreakThresholdMs，fallback 1min
    internal val baseDelayMs      = 30_000L      // dwellMs，内容停留最小时间
    private var maxDailyShows     = 10           // maxShowsPerProduct
    /**
     * Number of outer retry rounds in loadAndShowAd; each round tries every bidding unit id.
     */
    private val maxLoadAttempts   = 3

    /**
     * Threshold bases: new users start from 3.0, returning users from 1.5.
     */
    private var newUserBase           = 3.0
    private var returningUserBase     = 1.5
    private var ucvMultiplier         = 1.0
    private var minRequestCount       = 3
    /**
     * Per-session dismissal caps checked in showAdIfReady: one ad for new users, two for returning
     * users.
     */
    private var newUserMaxShows       = 1
    private var returningUserMaxShows = 2

    /**
     * Score factors scale the threshold and delay factors scale the dwell time; MID uses 1.0 for
     * both.
     */
    private var highTierScoreFactor   = 1.35
    internal var highTierDelayFactor  = 1.6
    private var lowTierScoreFactor    = 0.9
    internal var lowTierDelayFactor   = 1.25

    // ── UCV 分层：ucv = 广告收入(美元) / (安装天数系数 × 国家 P99) ──────────
    //     HIGH (ucv ≥ 1.5)      ：阈值 ×1.35，间隔 ×1.6
    //     MID  (0.8 ≤ ucv < 1.5)：标准阈值与间隔
    //     LOW  (ucv < 0.8)      ：阈值 ×0.9，间隔 ×1.25
    internal var ucvTier          = AdConfigModel.UcvTier.MID

    // 下次预加载相对于可展示时间的提前量
    internal val preloadLeadMs    = 4000L

    /**
     * Only logs each paid event's micros and currency code.
     */
    private val paidEventListener = OnPaidEventListener { adValue ->
        Log.i("live_ads", "inter ad paid:${adValue.valueMicros} ${adValue.currencyCode}")
    }

    // ── 初始化广告结果 / 加载流程 ──────────────────────────────────────────

    data class InitAdResult(
        val interstitialAd: InterstitialAd? = null,
        val loadAdError: LoadAdError? = null,
    )

    /**
     * Reuses a ready ad if there is one, otherwise loads from the bidding unit ids with up to
     * maxLoadAttempts rounds, then shows only if the mutex is granted; the finally block always
     * clears isLoading.
     */
    suspend fun loadAndShowAd(activity: Activity) {
        if (isLoading) return
        isLoading = true
        try {
            val startTime = System.currentTimeMillis()
            val maxRetries = maxLoadAttempts
            var initAdResult: InitAdResult? = null
            // Round i tries the unit ids in order and stops at the first fill. A failed round
            // waits i × 50 ms (50, 100, 150) before the next.
            for (i in 1..maxRetries) {
                if (isAdReady()) {
                    // If the mutex is refused, the method returns and the ad stays cached for a
                    // later call.
                    if (AdMutex.tryAcquire(AdMutex.Holder.INTERSTITIAL)) {
                        interstitialAd?.show(activity)
                    }
                    return
                }

                val unitIds = AdRevenueHandlerBidding.list()
                Log.i("live_ads", "load inter ad by bidding:$unitIds")
                for (unitId in unitIds) {
                    initAdResult = loadAdForUnit(unitId)
                    if (initAdResult.interstitialAd != null) {
                        break
                    }
                }
                if (initAdResult?.interstitialAd != null) break
                delay(i * 50L)
            }
            // When every round fails, this returns without showing, and finally still resets
            // isLoading.
            val ad = initAdResult?.interstitialAd ?: return
            val loadTime = System.currentTimeMillis() - startTime
            interstitialAd = ad
            interstitialAd?.onPaidEventListener = paidEventListener
            interstitialAd?.fullScreenContentCallback = FullScreenAdCallback()
            lastLoadTime = System.currentTimeMillis()
            val adUnit = interstitialAd?.adUnitId
            // Only a load that finished within 3 s is shown right away; a slower one stays cached
            // until isAdReady picks it up.
            if (loadTime <= 3000) {
                val result = AdMutex.tryAcquire(AdMutex.Holder.INTERSTITIAL)
                if (result) {
                    interstitialAd?.show(activity)
                }
            }
        } finally {
            isLoading = false
        }
    }

    // ── Threshold formula: base + dismissals × step, scaled by UCV tier ──

    private fun getThreshold(): Double {
        // For example, a returning user with 1 dismissal: 1.5 + 1 × 1.0 = 2.5 at MID, and 2.5 ×
        // 1.35 = 3.375 at HIGH. A new user with 0 dismissals at LOW gets 3.0 × 0.9 = 2.7.
        val base = if (isFirstSession) newUserBase else returningUserBase
        val raw  = base + dismissedCount * ucvMultiplier
        val tierFactor = when (ucvTier) {
            AdConfigModel.UcvTier.HIGH -> highTierScoreFactor
            AdConfigModel.UcvTier.LOW  -> lowTierScoreFactor
            else -> 1.0
        }
        return raw * tierFactor
    }

    // ── Public API ────────────────────────────────────────────────────────

    fun isAdReady(): Boolean {
        // Ready means an ad is cached and was loaded less than one hour ago.
        return interstitialAd != null && System.currentTimeMillis() - lastLoadTime < 3600_000L
    }

    /**
     * Suspends until InterstitialLoadCallback resumes it. A failed load comes back as a result
     * with a null ad rather than as an exception.
     */
    suspend fun loadAdForUnit(unitId: String): InitAdResult =
        suspendCoroutine { continuation ->
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                AppUtils.getContext(),
                unitId,
                adRequest,
                InterstitialLoadCallback(unitId, continuation),
            )
        }

    /** Records one eligible attempt and raises the impression score. */
    fun recordAttempt() {
        // Each attempt adds 0.5, so three attempts reach minRequestCount 3 and add 1.5 to the
        // score.
        impressionScore += 0.5
        attemptCount++
    }

    /** Raises the engagement level (max 1.5) and adds the matching score once per level. */
    fun updateEngagement(dwellSeconds: Int, scrollPercent: Int) {
        // Each level pays out once. A single call with 40 s of dwell passes both checks, adding
        // 1.0 and then 0.5 to end at level 1.5; later calls add nothing.
        if ((dwellSeconds >= 15 || scrollPercent >= 50) && engagementLevel < 1.0) {
            engagementLevel = 1.0
            impressionScore += 1.0
        }
        if ((dwellSeconds >= 30 || scrollPercent >= 75) && engagementLevel < 1.5) {
            engagementLevel = 1.5
            impressionScore += 0.5
        }
        if (engagementLevel > 1.5) {
            engagementLevel = 1.5
        }
    }

    // ── 阶段1：页面访问后预加载（不弹） ──────────────────────────────────
    internal fun preload(self: InterstitialAdManager) {
        // Skips when a ready ad is cached. Otherwise it caches the first unit that fills and wires
        // the same listeners as loadAndShowAd, without showing the ad.
        ThreadUtil.defaultScope().launch {
            if (isAdReady()) return@launch
            for (unitId in AdRevenueHandlerBidding.list()) {
                val ad = loadAdForUnit(unitId).interstitialAd ?: continue
                interstitialAd = ad
                ad.onPaidEventListener = paidEventListener
                ad.fullScreenContentCallback = FullScreenAdCallback()
                lastLoadTime = System.currentTimeMillis()
                break
            }
        }
    }

    // ── 阶段2：加载完成后阅读内容，满足条件自动弹 ────────────────────────
    fun showAdIfReady(self: InterstitialAdManager, activity: BaseActivity<*>) {
        // Condition 1: App in foreground
        if (!AppUtils.isAppForeground()) {
            return
        }
        val now = System.currentTimeMillis()

        // Condition 3: daily show count < cap
        val todayKey   = "inter_ad_" + ItemListDelegate.formatDate(now)

        // This is the same MMKV store and key that FullScreenAdCallback increments on each show.
        val kv = MMKV.mmkvWithID("ad_local_data_livenews.app.config")
        val shownToday = kv.decodeInt(todayKey, 0)

        // A zero timestamp means no global ad is recorded, so this interval gate is skipped.
        if (AdStorage().globalAdLatestTimestamp > 0 && now - AdStorage().globalAdLatestTimestamp < minIntervalMs) {
            // 距上次全局广告展示未满 minIntervalMs
            AdStorage().globalAdLatestTimestamp
            getThreshold()
            preload(self)
            return
        }

        if (shownToday >= maxDailyShows) {
            getThreshold()
            preload(self)
            return
        }
        val tierDelayFactor = when (ucvTier) {
            AdConfigModel.UcvTier.HIGH -> highTierDelayFactor
            AdConfigModel.UcvTier.LOW  -> lowTierDelayFactor
            else -> 1.0
        }
        // For example, at LOW tier: 30000 × 1.25 = 37500 ms must have passed since the last page
        // interstitial timestamp.
        val tieredDelayMs       = (baseDelayMs * tierDelayFactor).toLong()
        if (now - AdStorage().pageInterAdTimestamp < tieredDelayMs) {
            getThreshold()
            preload(self)
            return
        }

        // Condition 4: session attempts reach minimum eligibility (≥ minRequestCount)
        if (attemptCount < minRequestCount) {
            getThreshold()
            preload(self)
            return
        }

        // Condition 5: per-session dismissal count < cap
        val maxDismissed = if (isFirstSession) newUserMaxShows else returningUserMaxShows
        // Nothing here resets dismissedCount, so once a returning user has dismissed two ads,
        // every later call stops at this gate.
        if (dismissedCount >= maxDismissed) {
            getThreshold()
            preload(self)
            return
        }

        // Condition 6: impressionScore ≥ threshold
        val threshold = getThreshold()
        if (impressionScore < threshold) {
            getThreshold()
            preload(self)
            return
        }

        // Skip while the mutex is cooling down or held by another ad type
        val holder = AdMutex.Holder.INTERSTITIAL
        val mutexNow = System.currentTimeMillis()
        // These checks read AdMutex state under its lock. Unlike the earlier gates, they return
        // without preloading.
        synchronized(AdMutex) {
            if (mutexNow - AdMutex.lastReleaseAt < AdMutex.releaseCooldownMs) {
                return
            }
            if (mutexNow < AdMutex.holdUntil && AdMutex.currentHolder != holder &&
                AdMutex.currentHolder != AdMutex.Holder.NONE
            ) {
                return
            }
        }

        // Load: reuse preloaded ad if still valid, otherwise load fresh
        if (isAdReady()) {
            // Ad already loaded — show directly
            if (!isLoading) {
                if (AdMutex.tryAcquire(holder)) {
                    // isLoading stays true while the ad is on screen; the dismiss or failure
                    // callback clears it.
                    isLoading = true
                    interstitialAd?.show(activity)
                }
            }
        } else {
            // Falls back to loading and showing in the background; loadAndShowAd returns at once
            // if a load is already running.
            ThreadUtil.defaultScope().launch {
                loadAndShowAd(activity)
            }
        }
    }

    // ── Configuration ────────────────────────────────────────────────────

    fun configure(sessionBreakMinutes: Int, maxDailyShows: Int) {
        // For example, sessionBreakMinutes = 2 gives minIntervalMs = 120000.
        val installDays = AdStorage.getDaysSinceInstall()
        this.minIntervalMs     = sessionBreakMinutes * 60_000
        this.maxDailyShows     = maxDailyShows
        this.isFirstSession    = installDays == 0

        // 累计广告收入（微美元）折算为美元
        val microUsd   = AdPrefs().getAdRevenueMicros().toDouble()
        // Converts total revenue from micros to dollars, e.g. 2500000 micros gives 2.5.
        val adValuePerMin = microUsd / 1_000_000.0

        // 国家维度的 P99 基准（远端配置，缺省 1.0，下限 0.1）
        val countryC = AdConfigModel.countryNetP99()[AdPrefs().getCountry()] ?: 1.0

        // A missing country defaults to 1.0, and the benchmark is floored at 0.1 so the divisor
        // never reaches zero.
        val netP99    = max(0.1, countryC )
        // 安装不足 7 天时按比例缩小分母
        val installFactor = min(1.0, max(1, installDays) / 7.0)
        // The install factor uses at least one day and at most seven. For example, with 3 install
        // days the factor is 3 / 7 ≈ 0.43, and revenue 1.0 with benchmark 1.0 gives ucv ≈ 2.33.
        val ucv = adValuePerMin / (installFactor * netP99)
        // ucv below 0.8 is LOW, below 1.5 is MID, and anything else is HIGH, so 2.33 becomes HIGH.
        ucvTier = if (ucv < 0.8) { AdConfigModel.UcvTier.LOW } else if (ucv < 1.5) { AdConfigModel.UcvTier.MID } else { AdConfigModel.UcvTier.HIGH }
    }
}
