package com.quadevik.livenews.user.export.data

/**
 * A user message (table `MessageInfoV2` of the per-user database): a reply, a like or a notice,
 * told apart by [type]. [isLike] stays null until the user has liked or unliked it.
 */
data class MessageInfoV2(
    val messageId: Long,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val comment: String?,
    val newsId: String?,
    val commentId: Long?,
    val replyCommentId: Long?,
    val replyComment: String?,
    val type: Int?,
    val fromUid: Long,
    val toUid: Long,
    val nickname: String?,
    val avatar: String?,
    val time: Long,
    val action: String?,
    val status: Int,
    val isLike: Boolean?,
)
