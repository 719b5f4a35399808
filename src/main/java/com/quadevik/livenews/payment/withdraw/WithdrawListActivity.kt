package com.quadevik.livenews.payment.withdraw

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the withdraw history, "/payment/withdraw/list" (the payout page's history link). */
@Route(path = "/payment/withdraw/list")
class WithdrawListActivity : FragmentHostActivity(WithdrawListFragment::class.java)
