/*
 * Loads one page of messages of the view model's type from the local database and publishes it as
 * new state. Page 1 replaces the current list, while later pages keep the existing messages and
 * append rows newer or older than a time cursor taken from the current list. After merging, every
 * id in the combined list is saved with the Read status, and the state is updated with the list,
 * page number, hasMore flag and isRequest set to false.
 */
package com.quadevik.livenews.user.message

import app.db.LanguageDatabase
import app.dispatch.RouteNavigator
import com.quadevik.livenews.base.StateReducer
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.export.data.MessageStatus

class FetchMessagesAction(val viewModel: MessageViewModel, val page: Int, val hasMore:Boolean): (MessageViewState) -> Unit {
    override fun invoke(state: MessageViewState) {
        viewModel.setState(StateReducer(5))
        val messages = state.messages
        val dbMessages = if (page == 1) {
            LanguageDatabase.instance.messageDao()?.getMessages(viewModel.getMessageType())
        } else {
            // The cursor stays 0 when nothing is loaded yet; otherwise it is the time of the item
            // RouteNavigator.itemFromEnd returns for offset 1.
            var lastTime = 0L
            if (messages.isNotEmpty()) {
                val lastOne = RouteNavigator.itemFromEnd(1, messages)
                lastTime = lastOne.time
            }
            LanguageDatabase.instance.messageDao()?.getMessagesFrom(viewModel.getMessageType(),lastTime)
        }
        val newList = mutableListOf<MessageInfoV2>()
        if (page != 1) {
            newList.addAll(messages)
        }
        // If messageDao() returns null, nothing is appended, so page 1 yields an empty list.
        dbMessages?.let{newList.addAll(it)}

        val ids = newList.map { it.messageId }
        // The ids cover earlier pages too, so already loaded messages are marked Read again.
        LanguageDatabase.instance.messageDao()?.saveMessagesPage(ids, MessageStatus.Read.status, viewModel.getMessageType())
        viewModel.reduce { copy(messages = newList, page = this@FetchMessagesAction.page, isData = true, hasMore = this@FetchMessagesAction.hasMore, isRequest = false)}
    }
}
