/*
 * Turns a banner's load callbacks into the result of a suspended coroutine. The first success or
 * failure resumes the continuation with an InitAdResult that holds either the view or the error,
 * and later callbacks are ignored.
 */
package com.fenmero.ads.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BannerAdListener(
    private val continuation: Continuation<BannerAdManager.InitAdResult>,
    private val adView: AdView,
) :
    AdListener() {
    // A refreshing banner reports again; the continuation may only be resumed once.
    private var resumed = false

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        val paySizeAdInfo = error.toString()
        // A later failure after a load, or a second failure, is dropped, because resuming a
        // continuation twice throws IllegalStateException.
        if (resumed) return
        resumed = true
        continuation.resume(
            BannerAdManager.InitAdResult(
                ad = null,
                loadAdError = error
            )
        )
    }


    override fun onAdLoaded() {
        super.onAdLoaded()
        if (resumed) return
        resumed = true
        continuation.resume(
            BannerAdManager.InitAdResult(
                ad = adView,
                loadAdError = null
            )
        )
    }
}
