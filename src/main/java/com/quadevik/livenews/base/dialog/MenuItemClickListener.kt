package com.quadevik.livenews.base.dialog

/** A tap on row [index] of the reader's menu: the dialog's callback gets the index and the dialog closes. */
class MenuItemClickListener(private val dialog: ReadMenuDialog, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        dialog.menuCallback?.onMenuClick(index)
        dialog.dismiss()
    }
}
