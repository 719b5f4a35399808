package com.quadevik.livenews.base.ui.interact

import com.alibaba.android.arouter.launcher.ARouter

/**
 * A dialog's confirm, selected by kind. Kind 1 (the payout's "not enough coins" dialog,
 * app/book/chapter/DispatchCallback kind 4): "earn coins" opens the tasks page.
 */
class InteractCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ARouter.getInstance().build("/reward/main").navigation()
        }
    }
}
