package app.database

import app.message.MessageOffset
import com.quadevik.livenews.user.export.data.MessageInfoV2

interface MessageDao {

    fun getMessagesFrom(type: Int, uid: Long): List<MessageInfoV2>

    fun getMessages(type: Int): List<MessageInfoV2>

    /**
     * The return type is nullable, so callers must handle a missing offset for the type and uid
     * pair.
     */
    fun getOffset(type: Int, uid: Long): MessageOffset?

    fun insertMessages(vararg messages: MessageInfoV2)

    fun updateOffset(offset: MessageOffset)

    fun saveMessagesPage(messages: ArrayList<MessageInfoV2>, type: Int, uid: Int)

    fun updateLike(isLike: Boolean?, messageId: Long)
}
