/*
 * Shows a withdrawal success message taken from text, which must be set before the dialog is
 * displayed, on a transparent window. The close icon and the order row both just dismiss it.
 */
package com.quadevik.livenews.payment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.payment.R
import fg.DialogWithdrawSuccessBinding

internal class WithdrawSuccessDialog : BaseDialogFragment(R.layout.dialog_withdraw_success) {

    var text: String = ""

    private val binding: DialogWithdrawSuccessBinding
        get() = fragmentBinding(DialogWithdrawSuccessBinding::bind, this)

    override fun onContentViewCreated(view: View) {
        binding.withdrawCoinTv.text = text
        // Empty text closes the dialog at once and returns before any click handler is attached,
        // although the empty string has already been written to the view.
        if (text.isEmpty()) {
            dismissDialog()
            return
        }
        ViewUtils.setOnClick(binding.closeIv) {
            dismissDialog()
        }
        ViewUtils.setOnClick(binding.viewMyOrderCl) {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Only the window background is changed here; the window size is left as it is.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
