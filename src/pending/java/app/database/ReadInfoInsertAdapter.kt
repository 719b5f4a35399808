package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.feed.export.data.ReadInfo

public class ReadInfoInsertAdapter(
    capacity: Int
) : m_2<ReadInfo>(capacity) {
    public override fun e(): String =
            "INSERT OR REPLACE INTO `ReadInfo` (`orderId`,`newsId`,`time`,`timestamp`) VALUES (?,?,?,?)"

    /**
     * Positions follow orderId, newsId, time and timestamp. Both text fields are bound with no
     * null branch.
     */
    public override fun a(statement: SqlStatement, entity: ReadInfo) {
        statement.bindText(1, entity.orderId)
        statement.bindText(2, entity.newsId)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.timestamp)
    }
}
