/*
 * Loads the MessageOffsetV2 for one uid and type, or returns null when no row matches. The query
 * is prepared and its two parameters bound. Column positions are looked up by name before
 * stepping, so column order in the table does not matter. A missing column throws instead of being
 * read wrongly.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import app.message.MessageOffsetV2 as MessageOffset
import androidx.sqlite.SQLiteConnection as StatementPreparer

@Suppress("ktlint:standard:max-line-length")
class MessageOffsetQuery(
    private val uid: Long,
    private val type: Int,
) : Function1<StatementPreparer, MessageOffset?> {
    override fun invoke(connection: StatementPreparer): MessageOffset? {
        val statement = connection.prepare("SELECT * FROM MessageOffsetV2 WHERE uid =? AND type =?")
        try {
            statement.bindLong(1, uid)
            statement.bindLong(2, type.toLong())
            // From here on, uid and type are column indexes that shadow the constructor
            // properties; they are no longer the bound values.
            val uid = getColumnIndexOrThrow(statement, "uid")
            val offset = getColumnIndexOrThrow(statement, "offset")
            val max = getColumnIndexOrThrow(statement, "max")
            val type = getColumnIndexOrThrow(statement, "type")
            val returnValue: MessageOffset?
            if (statement.step()) {
                val _tmpUid: Long
                _tmpUid = statement.getLong(uid)
                val _tmpOffset: Long
                _tmpOffset = statement.getLong(offset)
                val _tmpMax: Long
                _tmpMax = statement.getLong(max)
                val _tmpType: Int
                // type is read as a 64-bit integer and narrowed to Int.
                _tmpType = statement.getLong(type).toInt()
                returnValue = MessageOffset(_tmpUid, _tmpOffset, _tmpMax, _tmpType)
            } else {
                returnValue = null
            }
            return returnValue
        } finally {
            statement.close()
        }
    }
}
