/*
 * Fetches user info through userService, stores it back as wallet info, and copies its coin and
 * dollar balances into state. A null result leaves both unchanged.
 */
package com.quadevik.livenews.payment.payout

import com.quadevik.livenews.user.export.UserService

internal suspend fun PayoutViewModel.getWalletInfoAction2() {
    // Retrieve wallet information.
    val userService =
        this.userService

    val userData = userService.fetchUserInfo();

    userData?.let {
        // userData 保存 -> userService 中
        this.userService.setWalletInfo(it);

        // Sync Local State
        reduce {
            copy(
                remainCoins = it.remainCoins,
                todayCoins = it.todayCoins,
                remainDollar = it.remainDollar
            )
        }
    }
}
