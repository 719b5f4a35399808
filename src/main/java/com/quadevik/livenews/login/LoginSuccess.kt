package com.quadevik.livenews.login

import com.quadevik.livenews.base.BaseEffect

/**
 * gotoProfile is true when the server reports the profile incomplete.
 */
data class LoginSuccess(
    val gotoProfile: Boolean,
    val isReg: Boolean,
    val regReward: Int
) : BaseEffect()
