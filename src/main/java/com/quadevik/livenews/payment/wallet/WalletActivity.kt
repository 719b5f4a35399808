package com.quadevik.livenews.payment.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the wallet, "/payment/wallet", with the extras it was opened with. */
@Route(path = "/payment/wallet")
class WalletActivity : FragmentHostActivity(WalletFragment::class.java)
