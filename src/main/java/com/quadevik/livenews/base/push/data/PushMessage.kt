package com.quadevik.livenews.base.push.data

/**
 * A received push (table `PushMessage`). One row per (resourceID, resourceType) pair; a second
 * push for the same resource is ignored on insert.
 */
data class PushMessage(
    val pushId: Long,
    val pushFrom: String = "",
    val messageType: Long,
    val pushRecId: String? = null,
    val pushRecType: String? = null,
    val pushTitle: String? = null,
    val pushContent: String? = null,
    val pushData: String? = null,
    val pushImageURL: String? = null,
    val deeplink: String? = null,
    val isGroup: Boolean = true,
    val isSound: Boolean = true,
    val isVibrate: Boolean = false,
    val isSilent: Boolean = false,
    val isForeground: Boolean = false,
    val messageChannel: String,
    val resourceID: String,
    val resourceType: Int,
    val resourceTimestamp: Long = 0L,
    val pushTime: Long,
)
