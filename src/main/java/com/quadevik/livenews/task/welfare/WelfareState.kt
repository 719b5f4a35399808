package com.quadevik.livenews.task.welfare

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.task.data.InviteTaskBean
import com.quadevik.livenews.task.data.ReadingTaskBean
import com.quadevik.livenews.task.data.TaskNewUserBean
import com.quadevik.livenews.task.export.SignInBean

/** The task centre: the wallet, the 7-day check-in and the day's tasks, as last loaded. */
data class WelfareState(
    val loaded: Boolean = false,
    val remainCoins: Int = 0,
    val todayCoins: Int = 0,
    val remainDollar: String = "",
    val walletUrl: String = "",
    val withdrawUrl: String = "",
    val signedIn: Boolean = false,
    val signInList: List<SignInBean> = emptyList(),
    val continueSignInDays: Int = 0,
    val maxSignInDays: Int = 0,
    val totalSignInRewardCoins: Int = 0,
    val newUserTask: TaskNewUserBean? = null,
    val inviteTask: InviteTaskBean? = null,
    val readingTasks: List<ReadingTaskBean> = emptyList(),
    /** The minutes read today. */
    val readNewsCount: Int = 0,
    /** The check-in's reward for watching an ad. */
    val signInAdReward: signin.SignInAdReward? = null,
) : MavericksState
