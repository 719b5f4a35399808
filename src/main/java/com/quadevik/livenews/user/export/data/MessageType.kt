package com.quadevik.livenews.user.export.data

/** The kinds of user message, as the server's `type` and the database's `type` column give them. */
enum class MessageType(val type: Int) {
    NOTIFICATION(1),
    REPLY(2),
    LIKE(3),
}
