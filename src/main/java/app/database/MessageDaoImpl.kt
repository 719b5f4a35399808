/*
 * Implements MessageDao over Room. Every method builds a function of a SQL connection and hands it
 * to performBlocking: reads run read-only without a transaction, and writes run writable inside a
 * transaction. Most queries are delegated to separate query objects, while the status update
 * builds its IN list inline because its size varies per call.
 */
package app.database

import com.quadevik.livenews.base.local.location.StateLambda
import com.quadevik.livenews.discover.main.DiscoverActionHandler
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import app.message.MessageOffsetV2
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.user.export.data.MessageInfoV2

public class MessageDaoImpl(
    database: RoomDatabase,
) : MessageDao {
    public val __db: RoomDatabase

    public val __messageInfoV2InsertAdapter: MessageInfoV2InsertAdapter

    public val __messageOffsetV2InsertAdapter: MessageOffsetV2InsertAdapter

    init {
        this.__db = database
        this.__messageInfoV2InsertAdapter = MessageInfoV2InsertAdapter(4)
        this.__messageOffsetV2InsertAdapter = MessageOffsetV2InsertAdapter(4)
    }

    /**
     * The query object takes the time first and the type second, the reverse of this method's
     * parameters.
     */
    public override fun getMessagesFrom(type: Int, fromTime: Long): List<MessageInfoV2> {
        val _function: Function1<SqlConnection, List<MessageInfoV2>> =
                MessageInfosBeforeQuery(fromTime, type)
        return performBlocking(__db, true, false, _function) as List<MessageInfoV2>
    }

    /**
     * Sets one status on every listed message of the given type in a single UPDATE; the SQL is
     * built on each call because the number of placeholders depends on messageIds.
     */
    public override fun saveMessagesPage(
        messageIds: List<Long>,
        status: Int,
        messageType: Int,
    ) {
        val _stringBuilder: StringBuilder = StringBuilder("UPDATE MessageInfoV2 SET status =? WHERE messageId in(")
        val _inputSize: Int = messageIds.size
        // appendPlaceholders adds one ? per id; with 3 ids the SQL ends in(?,?,?) AND type =?.
        appendPlaceholders(_stringBuilder, _inputSize)
        val _sql: String = _stringBuilder.append(") AND type =").append("?").toString()
        val _function: Function1<SqlConnection, Unit> = { _connection: SqlConnection ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding layout: index 1 is status, indexes 2 to 1+n are the ids, and 2+n is the
                // type; with 3 ids the type lands at index 5.
                _stmt.bindLong(_argIndex, status.toLong())
                _argIndex = 2
                for (_item: Long in messageIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _argIndex = 2 + _inputSize
                _stmt.bindLong(_argIndex, messageType.toLong())
                // One step runs the UPDATE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
        // Writable and transactional, so the update either applies fully or is rolled back.
        performBlocking(__db, false, true, _function)
    }

    public override fun updateLike(isLike: Boolean?, messageId: Long) {
        // isLike may be null, and that null is passed on to the update query as it is.
        val _function: Function1<SqlConnection, Unit> =
                MessageLikeUpdateQuery(isLike, messageId)
        performBlocking(__db, false, true, _function)
    }

    public override fun insertMessages(vararg messages: MessageInfoV2) {
        @Suppress("UNCHECKED_CAST")
        val _function = DiscoverActionHandler(3, this, messages) as Function1<SqlConnection, Unit>
        // All vararg messages are written in one transaction.
        performBlocking(__db, false, true, _function)
    }

    public override fun getMessages(type: Int): List<MessageInfoV2> {
        val _function: Function1<SqlConnection, List<MessageInfoV2>> =
                LatestMessagesQuery(type)
        return performBlocking(__db, true, false, _function) as List<MessageInfoV2>
    }

    public override fun getOffset(type: Int, aUid: Long): MessageOffsetV2? {
        val _function: Function1<SqlConnection, MessageOffsetV2?> =
                MessageOffsetQuery(aUid, type)
        return performBlocking(__db, true, false, _function) as MessageOffsetV2?
    }

    public override fun updateOffset(messageOffsetV2: MessageOffsetV2) {
        val _function: Function1<SqlConnection, Any> =
                StateLambda(7, this, messageOffsetV2)
        // Runs as a writable transaction.
        performBlocking(__db, false, true, _function)
    }
}
