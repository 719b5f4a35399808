/*
 * Holds the payout screen's Mavericks state, with every field defaulted so an empty state can be
 * built; the getters below derive view values from these fields and store nothing.
 */
package com.quadevik.livenews.payment.payout

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.data.WithdrawPaymentType
import payoutmodel.WithdrawResult

data class PayoutState(
    val userId :Long = 0,
    val isRefreshing :Boolean = false,
    val remainCoins :Int = 0,
    val todayCoins :Int = 0,
    val remainDollar :String = "",
    val paymentType: WithdrawPaymentType = WithdrawPaymentType.WITHDRAW_TYPE_AIRTIME,//枚举常量
    val productItems : List<ProductItemBean?>? = null,
    val phones :List<PhoneBean>? = null,
    val withdrawResult :WithdrawResult? = null,
    val isLoading: Boolean = false,
    val bound: Boolean = false,
    val phoneId: Long = 0
) : MavericksState {
    /**
     * Gives the same value as coins, since both just read remainCoins.
     */
    val balance: Int get() = remainCoins
    /** The balance row's figures and the products, as ActionHandler kind 12 renders them. */
    val coins: Int get() = remainCoins
    val amount: String get() = remainDollar
    val currency: String get() = "$"
    /**
     * Drops null entries but stays null when productItems is null, so a null list and an empty
     * list remain different.
     */
    val products: List<ProductItemBean>? get() = productItems?.filterNotNull()

    /**
     * Prints only the coin, product and result fields; userId and phones are left out.
     */
    override fun toString(): String {
        return "PayoutState(remainCoins=$remainCoins, todayCoins=$todayCoins, remainDollar='$remainDollar', productItems=$productItems, withdrawResult=$withdrawResult)"
    }
}
