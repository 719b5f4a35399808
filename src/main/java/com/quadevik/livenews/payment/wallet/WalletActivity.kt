package com.quadevik.livenews.payment.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the wallet, "/payment/wallet", that the Me tab's Balance and Wallet rows open. */
@Route(path = "/payment/wallet")
class WalletActivity : FragmentHostActivity(WalletFragment::class.java)
