package com.quadevik.livenews.payment.dialog

import android.view.View
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.base.local.location.ActionLambda
import com.quadevik.livenews.payment.R
import com.quadevik.livenews.payment.databinding.DialogBindPhoneBinding
import viewholder.fragmentBinding

/** Asks for the phone (dial code and number) that airtime payouts go to; [onBind] gets both. */
class BindPhoneDialog : BaseDialogFragment(R.layout.dialog_bind_phone) {

    var onBind: ((code: String, number: String) -> Unit)? = null

    /** Cancel hides the keyboard and, while this is set, closes the dialog (`ActionLambda` kind 6). */
    var dismissOnClick = true

    private val binding: DialogBindPhoneBinding
        get() = fragmentBinding(DialogBindPhoneBinding::bind, this)

    override fun getDialogTag(): String = "BindPhoneDialog"

    override fun onContentViewCreated(view: View) {
        ViewUtils.setOnClick(binding.tvCancel) { ActionLambda(this, 6).invoke(it) }
        ViewUtils.setOnClick(binding.tvConfirm) {
            val code = binding.etCode.text.toString().trim().removePrefix("+")
            val number = binding.etNumber.text.toString().trim()
            if (code.isNotEmpty() && number.isNotEmpty()) {
                onBind?.invoke(code, number)
                dismissDialog()
            }
        }
    }
}
