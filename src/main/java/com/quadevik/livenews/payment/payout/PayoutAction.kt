/*
 * Lists every input the payout screen can send as a sealed hierarchy, so a when over it can be
 * exhaustive; stateless actions are objects and the rest carry their data.
 */
package com.quadevik.livenews.payment.payout

import com.quadevik.livenews.payment.data.ProductItemBean

sealed class PayoutAction {
    object Back : PayoutAction()
    object Close : PayoutAction()
    object Retry : PayoutAction()
    class WithdrawRequest(val productItem: ProductItemBean, val callback: PayoutCallback) :
        PayoutAction()
    class BindPhone(val code: String, val number: String) : PayoutAction()
    class BindPhoneSuccess(val userId: Long, val code: String, val number: String) :
        PayoutAction()
    class SelectProduct(val productId: Long, val position: Int) : PayoutAction()
}
