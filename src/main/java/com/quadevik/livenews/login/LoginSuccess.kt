package com.quadevik.livenews.login

import com.quadevik.livenews.base.BaseEffect

/**
 * gotoProfile is true when the server reports the profile incomplete.
 */
data class LoginSuccess(
    val gotoProfile: Boolean,
    val isReg: Boolean,
    val regReward: Int
) : BaseEffect() {
    /** The profile is to be completed: the login screen loads it again (ActionHandler kind 9). */
    val shouldRefresh: Boolean get() = gotoProfile
}
