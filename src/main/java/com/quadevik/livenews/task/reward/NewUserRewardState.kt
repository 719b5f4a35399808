/*
 * Immutable Mavericks state that the reward view model replaces through copy in reduce.
 * syncInviteInfo stays null until a sync-style invite load sets it to true.
 */
package com.quadevik.livenews.task.reward

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.user.export.data.InviteInfo

internal data class NewUserRewardState(
    val isLogin: Boolean = false,
    val inviteTaskComplete: Boolean = false,
    val withDrawPeople: Long = 0,
    val inviteInfo: InviteInfo? = null,
    val syncInviteInfo: Boolean? = null,
    val tips: List<String> = emptyList(),
) : MavericksState
