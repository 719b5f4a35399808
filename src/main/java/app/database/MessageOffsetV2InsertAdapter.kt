/*
 * Stores a MessageOffsetV2 by inserting it or replacing a conflicting row. Compared with
 * MessageOffset it adds a type column.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import app.message.MessageOffsetV2
import androidx.sqlite.SQLiteStatement as SqlStatement

public class MessageOffsetV2InsertAdapter(
    capacity: Int
) : EntityInsertAdapter<MessageOffsetV2>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MessageOffsetV2` (`uid`,`offset`,`max`,`type`) VALUES (?,?,?,?)"

    public override fun bind(statement: SqlStatement, entity: MessageOffsetV2) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.offset)
        statement.bindLong(3, entity.max)
        // type is an Int, widened to Long, and bound last to match the column list.
        statement.bindLong(4, entity.type.toLong())
    }
}
