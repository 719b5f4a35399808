package com.quadevik.livenews.base.ui.interact

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.login.activity.LoginActivity

/**
 * The buttons of the dialogs that end a screen's flow, by [kind]. Kind 1 (the payout's "not enough coins"
 * dialog, app/book/chapter/DispatchCallback kind 4): "earn coins" opens the tasks page. Kind 3: the
 * registration reward's confirm (ActionHandler kind 9) goes on with the login ([target]): to the profile page
 * while it is to be completed, else the login closes.
 */
class InteractCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    constructor(kind: Int) : this(null, kind)

    override fun invoke() {
        when (kind) {
            1 -> ARouter.getInstance().build("/reward/main").navigation()
            3 -> (target as LoginActivity).afterRegistrationReward()
        }
    }
}
