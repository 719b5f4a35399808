/*
 * Base MVI view model for one message category, which turns ShareManager actions into state
 * updates and background loads. getMessageType returns the notification type by default, and
 * subclasses override it to choose which messages the database queries return.
 */
package com.quadevik.livenews.user.message

import http.HttpServiceDelegate as WebViewMessageBridge
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.discover.type.ClearErrorReducer
import com.quadevik.livenews.base.StateReducer as UiActionHandler
import com.quadevik.livenews.user.export.data.MessageType
import initializer.LazyInitializer as Initializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.api.UserApi

open class MessageViewModel(initState: MessageViewState) : MviViewModel<MessageViewState, ShareManager, BaseEffect>(initState) {
    val defaultType = MessageType.NOTIFICATION.type

    val lazyValue = lazy(Initializer(7))
    private val userApi by WebViewMessageBridge(UserApi::class.java)

    /**
     * Read by FetchMessagesAction for each query and for the read-status update, so overriding it
     * switches the whole load path to another category.
     */
    open fun getMessageType(): Int = defaultType

    /**
     * Each branch first applies a reducer to the state, then launches the load inside withState on
     * the IO dispatcher, so database and network work stay off the main thread.
     */
    fun handleAction(action: ShareManager) {
        when (action) {

            is ShareManager.Load -> setState(UiActionHandler(2)).also {
                withState {
                    viewModelScope.launch(Dispatchers.IO) {
                        getMessages(this@MessageViewModel)
                    }
                }
            }
            is ShareManager.LoadMore ->setState(ClearErrorReducer(6)).also {
                withState {
                    viewModelScope.launch(Dispatchers.IO) {
                        getMoreMessages(this@MessageViewModel)
                    }
                }
            }
        }
    }
}
