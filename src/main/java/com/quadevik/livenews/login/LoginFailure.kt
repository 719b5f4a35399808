/*
 * Effect holding the login failure message to show; msg may be null.
 */
package com.quadevik.livenews.login

import com.quadevik.livenews.base.BaseEffect

data class LoginFailure(val msg: String?) : BaseEffect()
