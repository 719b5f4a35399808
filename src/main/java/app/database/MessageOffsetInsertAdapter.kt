/*
 * Binds a MessageOffset's uid, offset and max into an INSERT OR REPLACE on MessageOffset, so
 * writing again for a conflicting key overwrites the stored values.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import app.message.MessageOffset
import androidx.sqlite.SQLiteStatement as SqlStatement

public class MessageOffsetInsertAdapter(
    capacity: Int
) : EntityInsertAdapter<MessageOffset>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MessageOffset` (`uid`,`offset`,`max`) VALUES (?,?,?)"

    /**
     * All three fields are bound as Long, in column order.
     */
    public override fun bind(statement: SqlStatement, entity: MessageOffset) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.offset)
        statement.bindLong(3, entity.max)
    }
}
