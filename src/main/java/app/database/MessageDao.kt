/*
 * Declares message storage operations: reading messages by type, reading and updating an offset
 * keyed by type and uid, inserting messages, saving a page of message ids with a status, and
 * setting a message's like flag.
 */
package app.database

import app.message.MessageOffsetV2 as MessageOffset
import com.quadevik.livenews.user.export.data.MessageInfoV2

interface MessageDao {

    fun getMessagesFrom(type: Int, uid: Long): List<MessageInfoV2>

    fun getMessages(type: Int): List<MessageInfoV2>

    fun getOffset(type: Int, uid: Long): MessageOffset?

    fun insertMessages(vararg messages: MessageInfoV2)

    fun updateOffset(offset: MessageOffset)

    fun saveMessagesPage(messageIds: List<Long>, status: Int, messageType: Int)

    fun updateLike(isLike: Boolean?, messageId: Long)
}
