/*
 * Fetches the wallet figures from the user service on the IO dispatcher and copies them into
 * WalletState, raising isLoading before the request and clearing it in the single setState that
 * follows.
 */
package com.quadevik.livenews.payment.wallet

import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.user.export.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the wallet (v1/task/userdatav2) through the user service. */
class WalletViewModel(initialState: WalletState) : MviViewModel<WalletState, Unit, BaseEffect>(initialState) {

    private val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    fun load() {
        setState { copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val info = userService.fetchUserInfo()
            setState {
                // A null answer only ends loading, so the coins and dollars shown before stay as
                // they were.
                if (info == null) copy(isLoading = false)
                else copy(remainCoins = info.remainCoins, todayCoins = info.todayCoins, remainDollar = info.remainDollar, isLoading = false)
            }
        }
    }
}
