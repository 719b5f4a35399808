package com.fenmero.ads.admob

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Shows [ad]; the continuation gets the reward amount once the user earned it. */
class ShowRewardedAdRunnable(
    private val activity: Activity,
    private val ad: RewardedAd,
    private val continuation: Continuation<Int>,
) : Runnable {
    override fun run() {
        ad.show(activity) { rewardItem -> continuation.resume(rewardItem.amount) }
    }
}
