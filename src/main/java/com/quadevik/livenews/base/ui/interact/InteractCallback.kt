package com.quadevik.livenews.base.ui.interact

import android.app.Activity

/** The buttons of the dialogs that close a screen, by [kind]. Kind 3: the registration reward's confirm closes the login ([target]). */
class InteractCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as Activity).finish()
    }
}
