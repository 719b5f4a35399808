package com.quadevik.livenews.payment.wallet

import com.airbnb.mvrx.MavericksState

/** The wallet page: the balance in coins and money, today's coins, and the tag shown beside the balance. */
data class WalletState(
    val remainCoins: Int = 0,
    val todayCoins: Int = 0,
    val remainDollar: String = "",
    val isLoading: Boolean = false,
) : MavericksState {
    val balance: Int get() = remainCoins
    val balanceTag: String get() = if (remainDollar.isBlank()) "" else "≈ \$$remainDollar"
}
