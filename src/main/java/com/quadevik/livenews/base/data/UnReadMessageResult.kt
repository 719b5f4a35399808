package com.quadevik.livenews.base.data

import com.google.gson.annotations.SerializedName

/** The number of unread messages. */
data class UnReadMessageResult(
    @SerializedName("num")
    val num: Int = 0,
)
