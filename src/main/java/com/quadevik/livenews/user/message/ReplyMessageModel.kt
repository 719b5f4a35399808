/*
 * View model for reply messages that adds comment actions on top of loading. Each action calls
 * FeedService on the IO dispatcher and reports its outcome through the effects channel.
 */
package com.quadevik.livenews.user.message

import app.db.LanguageDatabase
import app.dispatch.LogUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.user.export.data.MessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplyMessageModel(initState: MessageViewState) : MessageViewModel(initState) {
    override fun getMessageType(): Int = MessageType.REPLY.type

    /**
     * The provider is cast with as, which throws if it is null or not a FeedService.
     */
    val feedService = LogUtils.getProvider(
        FeedService::class.java, "navigation(...)"
    ) as FeedService
    /**
     * Sends ShowLoading, then after the call sends ReportResult and HideLoading. On success it
     * toggles isLike at pos, treating a null isLike as false, so null becomes true. It then writes
     * a value read back from state to the database. pos must be a valid index into messages, or
     * the coroutine throws.
     */
    fun likeComment(pos: Int, commentId: Long, newsId: String) {
        effects.trySend(BaseEffect.ShowLoading)
        viewModelScope.launch(Dispatchers.IO) {
            val success = feedService.likeComment(newsId, commentId)
            effects.trySend(ReportResult(success))
            effects.trySend(BaseEffect.HideLoading)
            if (success) {
                reduce {
                    val newList = messages.toMutableList()
                    newList[pos] = newList[pos].copy(isLike = !(newList[pos].isLike?: false) )
                    copy(messages = newList)
                }
                withState { state -> with(state) {
                    // If isLike is null, null is passed to updateLike.
                    val isApprove = messages[pos].isLike?.let {!it}
                    LanguageDatabase.instance.messageDao()?.updateLike(isApprove, messages[pos].messageId)
                } }
            }
        }

    }

    /**
     * No loading effects are sent here; the caller gets only a ReplyResult.
     */
    fun replyComment(content: String, newsId: String, commentId: Long, replyUid: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val success = feedService.replyComment(content, newsId, commentId, replyUid)
            effects.trySend(ReplyResult(success))
        }
    }

    /**
     * Shows a loading indicator around the request and reports the outcome as a ReportResult.
     */
    fun report(commentId: Long, newsId: String) {
        effects.trySend(BaseEffect.ShowLoading)
        viewModelScope.launch(Dispatchers.IO) {
            val success = feedService.reportComment(commentId)
            effects.trySend(ReportResult(success))
            effects.trySend(BaseEffect.HideLoading)
        }
    }
}
