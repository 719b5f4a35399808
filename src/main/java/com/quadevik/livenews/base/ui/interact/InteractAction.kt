package com.quadevik.livenews.base.ui.interact

/**
 * A dialog's cancel, selected by kind. Kind 2 (the payout's "not enough coins" dialog,
 * app/book/chapter/DispatchCallback kind 4) does nothing beyond the dialog closing.
 */
class InteractAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
