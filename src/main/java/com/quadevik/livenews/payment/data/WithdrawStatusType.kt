package com.quadevik.livenews.payment.data

import com.quadevik.livenews.base.R

/** The status of a payout order: [type] is its code in the history, [resId] its text. */
enum class WithdrawStatusType(val type: Int, val resId: Int) {
    WITHDRAW_STATUS_TYPE_REVIEWING(0, R.string.withdraw_status_reviewing),
    WITHDRAW_STATUS_TYPE_RESERVED(-1, R.string.withdraw_status_reserved),
}
