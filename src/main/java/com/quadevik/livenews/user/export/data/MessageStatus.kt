package com.quadevik.livenews.user.export.data

/** A message's `status`: unread as it arrives, read once its tab has listed it. */
enum class MessageStatus(val status: Int) {
    Unread(0),
    Read(1),
}
