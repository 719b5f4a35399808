package com.quadevik.livenews.dialog

import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BaseDialogFragment

/**
 * The reminder to turn push on, one per [remindType]. Its confirm (app/book/chapter/ActionCallback kind 2)
 * turns the push switches on, marks [remindType] as reminded, runs [onConfirm] and closes it; its close
 * (`ActionLambda` kind 3) marks it as shown under `push_remind_<remindType>` and dismisses it.
 */
class PushRemindDialog : BaseDialogFragment(R.layout.dialog_common) {
    var remindType: Int = 0

    var onConfirm: (() -> Unit)? = null
}
