package app.message

/**
 * How far the messages of one user have been fetched (table `MessageOffset`).
 */
data class MessageOffset(
    val uid: Long,
    val offset: Long,
    val max: Long,
)
