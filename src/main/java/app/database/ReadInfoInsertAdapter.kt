/*
 * Binds a ReadInfo's orderId, newsId, time and timestamp into an INSERT OR REPLACE on ReadInfo, so
 * a conflicting row is overwritten.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.ReadInfo

public class ReadInfoInsertAdapter(
    capacity: Int
) : EntityInsertAdapter<ReadInfo>() {
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ReadInfo` (`orderId`,`newsId`,`time`,`timestamp`) VALUES (?,?,?,?)"

    /**
     * orderId and newsId are bound as text with no NULL branch, unlike the nullable fields in the
     * message adapters.
     */
    public override fun bind(statement: SqlStatement, entity: ReadInfo) {
        statement.bindText(1, entity.orderId)
        statement.bindText(2, entity.newsId)
        statement.bindLong(3, entity.time)
        statement.bindLong(4, entity.timestamp)
    }
}
