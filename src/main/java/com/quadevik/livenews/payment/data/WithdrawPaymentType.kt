package com.quadevik.livenews.payment.data

import com.quadevik.livenews.payment.R

/** The ways coins are paid out; [type] is the key of a product list in the products JSON, [resId] its title. */
enum class WithdrawPaymentType(val type: String, val resId: Int) {
    WITHDRAW_TYPE_AIRTIME("airtime", R.string.withdraw_type_airtime),
}
