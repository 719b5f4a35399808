package com.fenmero.ads.admob

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Shows [ad] for a reward that the server grants: the ad carries the signed-in user's key
 * ([RewardAdManager.lastAdKey]) for the server-side check; the continuation gets the reward amount
 * once the user earned it.
 */
class ShowServerRewardedAdRunnable(
    private val ad: RewardedAd,
    private val manager: RewardAdManager,
    private val activity: Activity,
    private val continuation: Continuation<Int>,
) : Runnable {
    override fun run() {
        ad.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(manager.lastAdKey).build())
        ad.show(activity) { rewardItem -> continuation.resume(rewardItem.amount) }
    }
}
