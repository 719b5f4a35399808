package com.quadevik.livenews.base.local.location

import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.tencent.mmkv.MMKV
import store.DailyRewardRecord

/**
 * Kind 2: the result of the rewarded ad of an article ([result] 0 or more: shown, -1: none could be
 * loaded). A shown ad counts towards [day]'s limit and marks the article as rewarded today; either
 * way the reward dialog closes.
 */
class RewardAdCallback(
    private val kind: Int,
    private val fragment: RenderDetailFragment,
    private val day: String,
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        when (kind) {
            2 -> {
                if (result >= 0) {
                    val store = MMKV.mmkvWithID("ad_local_data_livenews.app.config")
                    store.encode("reward_ad_$day", store.decodeInt("reward_ad_$day", 0) + 1)
                    fragment.newsId?.let { id ->
                        DailyRewardRecord(day).rewardedNewsIds = DailyRewardRecord(day).rewardedNewsIds.orEmpty() + id
                    }
                }
                if (fragment.isAdded) fragment.onClosed()
            }
        }
    }
}
