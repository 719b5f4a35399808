/*
 * Closed set of intents. Each one has exactly one branch in the exhaustive when of
 * NewUserRewardViewModel.handleAction.
 */
package com.quadevik.livenews.task.reward

internal sealed class RewardAction {
    object LoadInviteInfo : RewardAction()
    object SyncInviteInfo : RewardAction()
    object IncreasePeopleCount : RewardAction()
    object LoadTips : RewardAction()
}
