package com.quadevik.livenews.user.data

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.user.export.data.MessageInfoV2

/** A page of the user's messages and the offset to ask the next page from. */
data class GetMessageResultV2(
    @SerializedName("offset")
    val offset: Long = 0L,
    @SerializedName("lists")
    val lists: List<MessageInfoV2> = emptyList(),
)
