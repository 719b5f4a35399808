package com.quadevik.livenews.user.message

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.user.export.data.MessageInfoV2

/**
 * A message tab's list: the messages shown (pages of the per-user database), the last page read,
 * whether the database holds more, [isData] once a load has ended and [isRequest] while one runs.
 */
data class MessageViewState(
    val messages: List<MessageInfoV2> = emptyList(),
    val page: Int = 1,
    val isData: Boolean = false,
    val hasMore: Boolean = false,
    val isRequest: Boolean = false,
    val editNumMax: Boolean = false,
) : MavericksState
