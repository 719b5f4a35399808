package com.quadevik.livenews.dialog

import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BaseDialogFragment

/**
 * The reminder to turn push on, one per [remindType]; its close (`ActionLambda` kind 3) keeps
 * that it was shown under `push_remind_<remindType>` and dismisses it.
 */
class PushRemindDialog : BaseDialogFragment(R.layout.dialog_common) {
    var remindType: Int = 0
}
