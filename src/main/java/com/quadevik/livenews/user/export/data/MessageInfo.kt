package com.quadevik.livenews.user.export.data

/**
 * A user message of the first message format (table `MessageInfo` of the per-user database).
 */
data class MessageInfo(
    val messageId: Long,
    val title: String,
    val time: Long,
    val toUid: Long,
    val fromUid: Long,
    val avatar: String?,
    val nickname: String?,
    val content: String,
    val imageUrl: String?,
    val action: String?,
    val status: Long,
)
