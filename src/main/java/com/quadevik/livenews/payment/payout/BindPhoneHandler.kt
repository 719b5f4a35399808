/*
 * Runs once a phone is bound for a chosen product. It builds a one-entry phone list and reads the
 * payout view model. It then reports a withdrawal click tagged as a bind success, and starts the
 * withdrawal with that same phone.
 */
package com.quadevik.livenews.payment.payout

import com.airbnb.mvrx.withState
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.export.stat.PaymentStatEvent

class BindPhoneHandler(val fragment: PayoutFragment, val productItem :ProductItemBean) :
    Function3<Long, String, String, Unit>{
    override fun invoke(userId: Long, phoneCode: String, phoneNumber: String) {
        val phones = ArrayList<PhoneBean>()
        val item = PhoneBean(
            userId,
            phoneCode,
            phoneNumber
        )
        phones.add(item)
        // the copied state is not stored anywhere
        withState(fragment.viewModel) {
            it.copy(userId = userId, phones = phones)
        }
        val event = PaymentStatEvent(CommonEventValue.Action.CLICK)
        event.btn.set(PaymentStatEvent.Btn.WITHDRAWAL)
        event.extra.set("bind_phone_success")
        event.report()
        // This is called last, so the stat event is sent before the withdrawal flow begins.
        fragment.startWithdraw(productItem, item)
    }
}
