package com.quadevik.livenews.payment.payout

import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean

/** Told when the user confirms the withdrawal of [product] to [phone]. */
fun interface PayoutListener {
    fun onConfirm(product: ProductItemBean?, phone: PhoneBean?)
}

/** The withdrawal that a confirmation dialog stands for. */
class PayoutRecord

/** Helps the withdrawal dialogs of the payout page. */
class PayoutDialogHelper
