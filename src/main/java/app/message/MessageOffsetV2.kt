package app.message

/**
 * How far the messages of one user and one message [type] have been fetched (table
 * `MessageOffsetV2`).
 */
data class MessageOffsetV2(
    val uid: Long,
    val offset: Long,
    val max: Long,
    val type: Int,
)
