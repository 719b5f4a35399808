/*
 * Asks the user to confirm a withdrawal by showing the product's price, currency symbol and value
 * in an HTML-formatted message, along with the target phone number. The caller sets product, phone
 * and listener before showing it, because the content is filled once in onContentViewCreated and
 * the click handlers read the fields at tap time. Confirm, cancel and the edit area all close the
 * dialog. Only confirm notifies the listener, and it does so before dismissing.
 */
package com.quadevik.livenews.payment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import viewholder.fragmentBinding
import androidx.fragment.app.FragmentManager
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.CurrencyDrawables
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.payment.R
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.payout.PayoutDialogHelper
import com.quadevik.livenews.payment.payout.PayoutListener
import com.quadevik.livenews.payment.payout.PayoutRecord
import fg.LayoutWithdrawDialogBinding

internal class WithdrawDialog : BaseDialogFragment(R.layout.layout_withdraw_dialog) {

    override fun isDialogCancelable(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = true

    var product: ProductItemBean? = null
    var phone: PhoneBean? = null
    var payoutRecord: PayoutRecord? = null
    var listener: PayoutListener? = null

    /** Run by a withdraw tap that goes through base.dialog.DialogActionHandler kind 8, which closes the dialog after it when [dismissOnWithdraw]. */
    var onWithdrawClick: (() -> Unit)? = null
    var dismissOnWithdraw = true

    var helper: PayoutDialogHelper? = null

    val binding: LayoutWithdrawDialogBinding
        get() = fragmentBinding(LayoutWithdrawDialogBinding::bind, this)

    override fun onContentViewCreated(view: View) {
        binding.contentLayout.setBackground(CurrencyDrawables.buildSolidWhiteDrawable(requireContext(), 16f))
        binding.tvConfirm.setBackground(CurrencyDrawables.buildStrokedPillDrawable(requireContext()))
        binding.tvCancel.setBackground(CurrencyDrawables.buildRedPillDrawable(requireContext()))

        // The three product fields fill the format arguments in order, and a null product passes
        // null for each one.
        val descIv = getString(
            com.quadevik.livenews.base.R.string.withdraw_final_confirm_msg,
            product?.price,
            product?.currencySymbol,
            product?.value
        )
        // The fromHtml overload that takes a flag exists from API 24 (N), so older releases fall
        // back to the deprecated one-argument form.
        val desc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(descIv, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(descIv)
        }
        binding.descIv.text = desc

        // The phone parts are joined as "+code number", and string concatenation writes a null
        // phone or a null part as the text null.
        binding.phone.text = "+" + phone?.code + " " + phone?.number
        // Tapping the edit area only closes this dialog and does not notify the listener.
        ViewUtils.setOnClick(binding.editLayout) {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The width is 95 percent of the screen, so a 1080 px screen gives 1026, and the
            // transparent window background leaves only the content layout's own drawable visible.
            val width = (DisplayUtils.getScreenWidth(requireContext()) * 0.95).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setOnClick(binding.tvConfirm) {
            // The listener runs before dismissDialog, so it receives the same product and phone
            // the dialog displayed; with no listener set, the tap only closes the dialog.
            listener?.onConfirm(product, phone)
            dismissDialog()
        }
        ViewUtils.setOnClick(binding.tvCancel) {
            dismissDialog()
        }
    }

    override fun show(manager: FragmentManager) {
        show(manager, "BindPhoneDialog")
    }
}
