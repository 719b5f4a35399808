package com.quadevik.livenews.payment.data

/** The ways coins are paid out; [type] is the key of a product list in the products JSON. */
enum class WithdrawPaymentType(val type: String) {
    WITHDRAW_TYPE_AIRTIME("airtime"),
}
