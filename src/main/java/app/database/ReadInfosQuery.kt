/*
 * Loads the whole ReadInfo table through one prepared statement. Column positions are resolved
 * once by name, then each row becomes a ReadInfo, and the statement is closed whether reading
 * finishes or throws.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.feed.export.data.ReadInfo

/** Reads every stored [ReadInfo], in no set order. */
class ReadInfosQuery : Function1<SQLiteConnection, List<ReadInfo>> {
    override fun invoke(connection: SQLiteConnection): List<ReadInfo> {
        val statement = connection.prepare("SELECT * FROM ReadInfo")
        try {
            // Indices are looked up before stepping, so a missing column fails before any row is
            // read.
            val orderId = getColumnIndexOrThrow(statement, "orderId")
            val newsId = getColumnIndexOrThrow(statement, "newsId")
            val time = getColumnIndexOrThrow(statement, "time")
            val timestamp = getColumnIndexOrThrow(statement, "timestamp")
            val result = ArrayList<ReadInfo>()
            while (statement.step()) {
                result.add(
                    ReadInfo(
                        statement.getText(orderId),
                        statement.getText(newsId),
                        statement.getLong(time),
                        statement.getLong(timestamp),
                    )
                )
            }
            // An empty table gives an empty list, not null.
            return result
        } finally {
            statement.close()
        }
    }
}
