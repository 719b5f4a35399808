/*
 * Turns a failed native-ad load into a result for a suspended caller by resuming the held
 * continuation with a NativeAdResult that carries the ad unit id and the load error.
 */
package com.fenmero.ads.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NativeAdErrorListener(
    private val adUnitId: String,
    private val continuation: Continuation<NativeAdManager.NativeAdResult>
) : AdListener() {

    /**
     * A continuation can be resumed only once, so the success callback for the same load must not
     * resume it too.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorCode = error.code
        val errorMessage = error.message

        continuation.resume(
            value = NativeAdManager.NativeAdResult(
                adUnitId = adUnitId,
                error = error
            )
        )
    }
}
