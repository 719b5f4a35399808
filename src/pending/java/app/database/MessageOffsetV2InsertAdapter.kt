package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.message.MessageOffsetV2
import app.sqlite.SqlStatement

public class MessageOffsetV2InsertAdapter(
    capacity: Int
) : m_2<MessageOffsetV2>(capacity) {
    public override fun e(): String =
            "INSERT OR REPLACE INTO `MessageOffsetV2` (`uid`,`offset`,`max`,`type`) VALUES (?,?,?,?)"

    /**
     * Positions 1 to 4 match uid, offset, max and type in e(). type is widened from Int.
     */
    public override fun a(statement: SqlStatement, entity: MessageOffsetV2) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.offset)
        statement.bindLong(3, entity.max)
        statement.bindLong(4, entity.type.toLong())
    }
}
