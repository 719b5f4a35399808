package com.quadevik.livenews.story.reader.main

import com.fenmero.ads.admob.RewardAdManager
import com.quadevik.livenews.base.dialog.LoadingDialog

/**
 * Before the rewarded ad that unlocks the book is looked for (DispatchLambda kind 10): the reward
 * manager gets the loading dialog it shows while it tries the ad units and closes when an ad shows
 * or none could be had.
 */
fun BookReaderFragment.prepareReward() {
    RewardAdManager.getInstance().loadingDialog = LoadingDialog()
}
