package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.message.MessageOffset
import app.sqlite.SqlStatement

public class MessageOffsetInsertAdapter(
    capacity: Int
) : m_2<MessageOffset>(capacity) {
    public override fun e(): String =
            "INSERT OR REPLACE INTO `MessageOffset` (`uid`,`offset`,`max`) VALUES (?,?,?)"

    /**
     * This is the same layout as MessageOffsetV2 without type. Three binds match uid, offset and
     * max.
     */
    public override fun a(statement: SqlStatement, entity: MessageOffset) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.offset)
        statement.bindLong(3, entity.max)
    }
}
