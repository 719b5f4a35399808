package com.quadevik.livenews.base.ui.interact

import com.quadevik.livenews.login.activity.LoginActivity

/**
 * The buttons of the dialogs that end a screen's flow, by [kind]. Kind 3: the registration reward's confirm
 * (ActionHandler kind 9) goes on with the login ([target]): to the profile page while it is to be completed,
 * else the login closes.
 */
class InteractCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as LoginActivity).afterRegistrationReward()
    }
}
