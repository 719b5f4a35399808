/*
 * Loads, caches and shows AdMob rewarded ads, trying a list of ad keys in order until one returns
 * an ad. Each load and show suspends a coroutine on the main scope, posts a runnable to the
 * activity's UI thread, and waits for that runnable to resume it. A loaded ad is kept for one hour
 * and gets the shared paid-event listener and a RewardAdCallback. The show methods reuse that ad
 * instead of loading again. Show results reach the caller through canPass, with -1 when three full
 * rounds of keys gave no ad.
 */
package com.fenmero.ads.admob

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.dialog.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow

class RewardAdManager {

    /**
     * The cached ad, stored only after a successful load together with its listeners; the show
     * methods reuse it while isAdFresh holds.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Epoch milliseconds at which the cached ad was stored, compared in isAdFresh.
     */
    private var loadedAtMillis = 0L
    /**
     * A Double so it can serve directly as the exponent for pow; reset to zero only after a
     * successful preload.
     */
    private var retryCount = 0.0

    /**
     * Guards showIfNativeAdReady against a second concurrent show; that method clears it here only
     * after three failed rounds.
     */
    var isShowing = false

    /**
     * Stays set while a preload coroutine is suspended in loadAd, so an overlapping preload call
     * returns early.
     */
    private var isLoading = false

    var lastAdKey = ""

    private var currentAdKey = ""


    /**
     * Result of one load attempt: the ad on success, the error on failure; when both are null the
     * callers move on to the next key.
     */
    data class InitAdResult(
        val rewardedAd: RewardedAd? = null,
        val loadAdError: LoadAdError? = null,
    )

    /**
     * One listener bound to this manager, attached to every ad this class stores.
     */
    val paidEventListener = RewardAdPaidListener(this)

    /**
     * 预加载
     */
    fun preload(activity: Activity, adKeys: List<String>) {
        /**
         * Preloading is skipped entirely until AppUtils reports ready.
         */
        if (!AppUtils.isReady) return
        ThreadUtil.mainScope().launch {
            if (isAdFresh()) return@launch
            if (isLoading) return@launch
            isLoading = true

            try {
                var rewardedAd: RewardedAd? = null
                // Keys are tried in list order; the first ad found wins and the remaining keys are
                // not loaded.
                for (adKey in adKeys) {
                    rewardedAd = loadAd(activity, adKey).rewardedAd
                    if (rewardedAd != null) {
                        break
                    }
                }
                if (rewardedAd == null) {
                    // 广告加载失败，重新加载
                    isLoading = false
                    // Backoff example: the first failure sets retryCount to 1 and retries after
                    // 2^1 = 2 s, then 4 s, then 8 s; the fourth failure makes it 4 and stops.
                    // Since it is not reset on failure, a later preload that fails stops after its
                    // single attempt.
                    retryCount++
                    if (retryCount > 3) {
                        return@launch
                    }
                    val exponent = retryCount.coerceAtMost(6.0)
                    val delayMillis = TimeUnit.SECONDS.toMillis((2.0.pow(exponent)).toLong())
                    // The retry runs as a new preload call, so this coroutine ends at once and the
                    // retry passes the freshness and isLoading checks again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        preload(activity, adKeys)
                    }, delayMillis)
                    return@launch
                }
                this@RewardAdManager.rewardedAd = rewardedAd
                this@RewardAdManager.rewardedAd?.onPaidEventListener = paidEventListener

                this@RewardAdManager.rewardedAd?.fullScreenContentCallback =
                    RewardAdCallback(this@RewardAdManager, activity, adKeys)
                // Starting the freshness clock here lets isAdFresh accept this ad for one hour.
                loadedAtMillis = System.currentTimeMillis()
                retryCount = 0.0
                isLoading = false
            } finally {
                // Clears the flag even if loadAd throws, so one failed attempt cannot block later
                // preloads.
                isLoading = false
            }
        }
    }

    private suspend fun loadAd(activity: Activity, adKey: String): InitAdResult {
        // The coroutine stays suspended until RewardAdLoadRunnable resumes the continuation with
        // an InitAdResult; resuming it twice would throw.
        return suspendCoroutine { continuation ->
            activity.runOnUiThread(RewardAdLoadRunnable(activity, adKey, continuation))
        }
    }

    private fun isAdFresh(): Boolean {
        // Example: an ad stored 59 minutes ago is under 3,600,000 ms and is shown directly; one
        // stored 61 minutes ago causes a new load.
        return rewardedAd != null && (System.currentTimeMillis() - loadedAtMillis) < 3_600_000L
    }

    /**
     * Suspends until ShowRewardedAdRunnable resumes with an Int, which callers pass unchanged to
     * canPass.
     */
    private suspend fun showRewardedAd(activity: Activity, ad: RewardedAd): Int {
        return suspendCoroutine { continuation ->
            activity.runOnUiThread(
                ShowRewardedAdRunnable(activity, ad, continuation)
            )
        }
    }

    /**
     * Same pattern as showRewardedAd, but through ShowServerRewardedAdRunnable, which also
     * receives this manager.
     */
    private suspend fun showServerAd(activity: Activity, ad: RewardedAd): Int {
        return suspendCoroutine { continuation ->
            activity.runOnUiThread(
                ShowServerRewardedAdRunnable(ad, this, activity, continuation)
            )
        }
    }

    /**
     * Shows the cached ad if fresh; otherwise loads through up to three rounds of all keys,
     * showing the loading dialog while loading and dismissing it before the ad appears.
     */
    fun showIfNativeAdReady(
        activity: FragmentActivity,
        adKeys: List<String>,
        canPass: (Int) -> Unit,
    ) {
        try {
            ThreadUtil.mainScope().launch {
                if (isShowing) return@launch
                isShowing = true
                var times = 1

                if (isAdFresh()) {
                    // A fresh cached ad is shown with no dialog and no load.
                    canPass.invoke(showRewardedAd(activity, rewardedAd!!))
                    return@launch
                }

                while (times <= 3) {
                    for (adKey in adKeys) {
                        activity.runOnUiThread {
                            loadingDialog?.show(
                                activity.supportFragmentManager, "LoadingDialog"
                            )
                        }
                        val loadResult = loadAd(activity, adKey)
                        // A result with neither an error nor an ad also falls through to the next
                        // key, since neither branch returns.
                        if (loadResult.loadAdError != null) {
                            // 广告加载失败，继续尝试下一个 adKey
                            continue
                        }
                        if (loadResult.rewardedAd != null) {
                            this@RewardAdManager.rewardedAd = loadResult.rewardedAd
                            this@RewardAdManager.rewardedAd?.onPaidEventListener = paidEventListener
                            this@RewardAdManager.rewardedAd?.fullScreenContentCallback =
                                RewardAdCallback(
                                    this@RewardAdManager, activity, adKeys
                                )
                            // 广告加载成功，展示广告
                            activity.runOnUiThread {
                                loadingDialog?.dismiss()
                            }
                            val showAdResult = showRewardedAd(activity, rewardedAd!!)
                            canPass.invoke(showAdResult)
                            return@launch
                        }
                    }

                    // 仅在所有 adKey 尝试后执行延迟和次数更新
                    delay(200L * times)

                    // The pause between rounds grows linearly: 200 ms after round one, 400 ms
                    // after round two, 600 ms after round three, after which this check ends the
                    // loop.
                    if (times == 3) {
                        // -1 reports that no ad could be loaded after three full rounds; no ad
                        // shows, so the next call may try again.
                        isShowing = false
                        canPass.invoke(-1)
                        activity.runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                        return@launch
                    }
                    times++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like showIfNativeAdReady but shows through showServerAd, logs the keys, and shows the
     * dialog once before loading. It neither checks nor sets isShowing.
     */
    fun showIfServerAdReady(
        activity: FragmentActivity,
        adKeys: List<String>?,
        canPass: (Int) -> Unit,
    ) {
        try {
            ThreadUtil.mainScope().launch {

                Log.i("live_ads", "show reward ad by bidding:$adKeys")

                if (isAdFresh()) {
                    canPass.invoke(showServerAd(activity, rewardedAd!!))
                    return@launch
                }

                activity.runOnUiThread {
                    loadingDialog?.show(
                        activity.supportFragmentManager,
                        "LoadingDialog",
                    )
                }
                var times = 1

                // At most three rounds run, because the times == 3 check below returns.
                while (true) {

                    // A null adKeys list is treated as empty, so the rounds end with -1.
                    for (adKey in adKeys.orEmpty()) {
                        val loadResult = loadAd(activity, adKey)
                        if (loadResult.loadAdError != null) {
                            // 广告加载失败，继续尝试下一个 adKey
                            continue
                        }
                        if (loadResult.rewardedAd != null) {
                            this@RewardAdManager.rewardedAd = loadResult.rewardedAd
                            this@RewardAdManager.rewardedAd?.onPaidEventListener = paidEventListener
                            this@RewardAdManager.rewardedAd?.fullScreenContentCallback =
                                RewardAdCallback(
                                    this@RewardAdManager, activity, adKeys.orEmpty()
                                )
                            // 广告加载成功，展示广告
                            activity.runOnUiThread {
                                loadingDialog?.dismiss()
                            }
                            val showAdResult = showServerAd(activity, rewardedAd!!)
                            canPass.invoke(showAdResult)
                            return@launch
                        }
                    }

                    delay(200L * times)

                    // -1 reaches canPass after the third, 600 ms pause; isShowing is not touched
                    // on this path.
                    if (times == 3) {
                        canPass.invoke(-1)
                        activity.runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                        return@launch
                    }

                    times++
                }

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned from outside; while it is null, every show and dismiss call is skipped.
     */
    var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * Created on first access under a lock, so concurrent first calls to getInstance get the
         * same object.
         */
        @get:JvmName("instance")
        private val instance: RewardAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardAdManager()
        }

        fun getInstance(): RewardAdManager {
            return instance
        }
    }
}
