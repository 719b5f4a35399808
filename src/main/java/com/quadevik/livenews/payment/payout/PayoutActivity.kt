package com.quadevik.livenews.payment.payout

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the payout page, "/payment/payout", that the Me tab's Withdraw row and the wallet open. */
@Route(path = "/payment/payout")
class PayoutActivity : FragmentHostActivity(PayoutFragment::class.java)
