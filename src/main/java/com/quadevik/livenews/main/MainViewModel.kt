/*
 * Holds the main screen's state. dispatchAction turns the four MainAction values into the
 * isRefreshing and isLoading flags. signInAction calls the task API's login callback in
 * viewModelScope and stores the outcome in state as a PayedBean.
 */
package com.quadevik.livenews.main

import app.network.Result2
import app.task.model.TaskApi
import http.HttpServiceDelegate as WebViewMessageBridge
import com.fenmero.framework.frame.mvi.MviViewModel as BaseViewModel
import com.quadevik.livenews.base.BaseEffect
import event.EventChannel
import kotlinx.coroutines.launch
import reward.PayedBean

class MainViewModel(
    initialState: MainState
) : BaseViewModel<MainState, MainAction, BaseEffect>(initialState) {


    /**
     * Start actions set their flag true and stop actions set it false; each copies the current
     * state, so other fields are kept.
     */
    fun dispatchAction(action: MainAction) {
        when (action) {
            is MainAction.StartRefreshNews -> {
                setState { copy(isRefreshing = true) }
            }
            is MainAction.StopRefreshNews -> {
                setState { copy(isRefreshing = false) }
            }
            is MainAction.StartScrollRefreshNews -> {
                setState { copy(isLoading = true) }
            }
            is MainAction.StopScrollRefreshNews -> {
                setState { copy(isLoading = false) }
            }
        }
    }


    private val taskApi by WebViewMessageBridge(TaskApi::class.java)

    init {
        EventChannel<Any>()
        EventChannel<Any>()
    }

    fun signInAction() {
        viewModelScope.launch {
            // Success with non-null data stores a bean marked 1, built from the response's adKey
            // and signInEarnCoins. Success with null data leaves state unchanged. Failure stores a
            // bean with payed, sourceNum and coins all 0.
            when (val result = taskApi().loginCallback()) {
                is Result2.Success -> {
                    val bean = result.value.data
                    bean?.let {
                        setState {
                            copy(
                                payedBean = PayedBean(
                                    1,
                                    it.adKey,
                                    it.signInEarnCoins
                                )
                            )
                        }
                    }
                }
                is Result2.Failure -> {
                    setState {
                        copy(
                            payedBean = PayedBean(
                                payed = 0,
                                sourceNum = 0,
                                coins = 0,
                            )
                        )
                    }
                }
            }
        }
    }
}
