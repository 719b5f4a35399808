/*
 * Submits a withdrawal for an account and product id and records the outcome in state as a
 * WithdrawResult.
 */
package com.quadevik.livenews.payment.payout

import app.network.Result2
import payoutmodel.WithdrawRequest
import payoutmodel.WithdrawResult

/**
 * clearResult wraps null rather than setting withdrawResult itself to null.
 */
fun PayoutState.clearResult() = this.copy(

    withdrawResult = WithdrawResult(null)
)


internal suspend fun PayoutViewModel.withdrawAction1(accountID: Long, pid: Int) {
    val repository = this.repositoryProvider()

    when (val response = repository.withdraw(
        WithdrawRequest(
            accountID,
            pid
        )
    )) {
        is Result2.Success -> {
            // A success without data leaves the previous withdrawResult in place.
            response.value.data?.let {
                // data
                reduce {
                    copy(
                        withdrawResult = WithdrawResult(it)
                    )
                }
            }
        }
        is Result2.Failure -> {
            reduce {
                clearResult()
            }
        }
    }
}
