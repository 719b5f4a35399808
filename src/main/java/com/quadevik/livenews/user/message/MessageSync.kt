package com.quadevik.livenews.user.message

import app.db.LanguageDatabase
import app.message.MessageOffsetV2
import app.network.Result2
import app.user.session.UserStorage
import com.quadevik.livenews.user.export.data.MessageInfoV2
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messagedata.UnReadMessageRequest
import user.api.UnreadMessageApi
import user.api.UserApi
import userdata.MessageListRequest

/** The messages of every type are fetched together from one offset, kept under this type. */
private const val ALL_TYPES = 0

/** A page of the database, as LatestMessagesQuery and MessageInfosBeforeQuery read it. */
private const val PAGE_SIZE = 10

private val userApi: () -> UserApi by HttpServiceDelegate(UserApi::class.java)
private val unreadApi: () -> UnreadMessageApi by HttpServiceDelegate(UnreadMessageApi::class.java)

private fun messageOffset(): Long =
    LanguageDatabase.instance.messageDao().getOffset(ALL_TYPES, UserStorage().uid)?.offset ?: 0L

/** Stores the messages that arrived on the server after the stored offset, and moves the offset on. */
suspend fun syncMessages() {
    val uid = UserStorage().uid
    var offset = messageOffset()
    while (true) {
        val page = (userApi().fetchMessages(MessageListRequest(offset)) as? Result2.Success)?.value?.data ?: return
        if (page.lists.isEmpty()) return
        val dao = LanguageDatabase.instance.messageDao()
        dao.insertMessages(*page.lists.toTypedArray())
        offset = page.offset
        dao.updateOffset(MessageOffsetV2(uid, offset, page.lists.maxOf(MessageInfoV2::messageId), ALL_TYPES))
    }
}

/** How many messages wait on the server after those already fetched; 0 when that fails. */
suspend fun fetchUnreadCount(): Int {
    val offset = withContext(Dispatchers.IO) { messageOffset() }
    return (unreadApi().fetchUnreadCount(UnReadMessageRequest(offset)) as? Result2.Success)?.value?.data?.num ?: 0
}

/** Syncs, then shows the first page of the tab's type. */
suspend fun getMessages(viewModel: MessageViewModel) {
    syncMessages()
    val hasMore = LanguageDatabase.instance.messageDao().getMessages(viewModel.getMessageType()).size >= PAGE_SIZE
    viewModel.withState(FetchMessagesAction(viewModel, 1, hasMore))
}

/** Appends the next page of the tab's type. */
fun getMoreMessages(viewModel: MessageViewModel) {
    viewModel.withState { state: MessageViewState ->
        val lastTime = state.messages.lastOrNull()?.time ?: 0L
        val next = LanguageDatabase.instance.messageDao().getMessagesFrom(viewModel.getMessageType(), lastTime)
        FetchMessagesAction(viewModel, state.page + 1, next.size >= PAGE_SIZE).invoke(state)
    }
}
