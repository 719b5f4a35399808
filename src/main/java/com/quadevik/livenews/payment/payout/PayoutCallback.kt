/*
 * Lets a withdrawal request report a retry, or a chosen product with its phones, which may be
 * null.
 */
package com.quadevik.livenews.payment.payout

import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean

interface PayoutCallback {
    fun onRetry()
    fun onSelectProduct(productItem: ProductItemBean, phoneBeans: List<PhoneBean>?)
}
