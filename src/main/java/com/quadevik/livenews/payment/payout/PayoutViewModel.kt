package com.quadevik.livenews.payment.payout

import api.PaymentApi
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The payout page (/payment/payout): the wallet, the products to withdraw, the bound phones, and
 * the withdrawals asked for through [PaymentApi].
 */
class PayoutViewModel(initialState: PayoutState) : MviViewModel<PayoutState, PayoutAction, BaseEffect>(initialState) {

    val repositoryProvider: () -> PaymentApi by HttpServiceDelegate(PaymentApi::class.java)

    val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    /** Loads the wallet, the products and the bound phones. */
    fun refresh() {
        setState { copy(isRefreshing = true) }
        viewModelScope.launch(Dispatchers.IO) {
            getWalletInfoAction2()
            getProductList2()
            getBindPhoneList2()
            setState { copy(isRefreshing = false) }
        }
    }

    fun dispatch(action: PayoutAction) {
        when (action) {
            is PayoutAction.Retry -> refresh()
            is PayoutAction.WithdrawRequest -> viewModelScope.launch(Dispatchers.IO) {
                getBindPhoneListWithItem2(action.callback, action.productItem)
            }
            // the server knows the user by the session, so no id goes with the phone
            is PayoutAction.BindPhone -> viewModelScope.launch(Dispatchers.IO) {
                bindPhoneAction1(0, action.code, action.number)
            }
            else -> Unit
        }
    }

    /** Asks for product [pid] to be paid to the bound phone [accountId], then reloads the wallet. */
    fun withdraw(accountId: Long, pid: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            withdrawAction1(accountId, pid)
            getWalletInfoAction2()
        }
    }
}
