package com.quadevik.livenews.payment.export

import com.alibaba.android.arouter.facade.template.IProvider

/** The payment module's service, found through the router by this interface. */
interface PaymentService : IProvider {
    /** Prefetches the payout products and the bound phones into local storage. */
    fun loadFirstFrameData()
}
