package com.quadevik.livenews.dialog

import androidx.fragment.app.DialogFragment

/**
 * The prompt that asks a user to turn pushes on. Its confirm (app/book/chapter/ActionCallback kind 2)
 * turns the push switches on, marks [remindType] as reminded, runs [onConfirm] and closes it.
 */
class PushRemindDialog : DialogFragment() {
    /** Which remind this is; each type is marked under its own key. */
    var remindType: String = ""

    var onConfirm: (() -> Unit)? = null
}
