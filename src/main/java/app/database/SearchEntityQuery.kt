/*
 * Runs caller-supplied SQL on a Room connection and maps every row to a FeedItemHolder of its
 * content text and timestamp, closing the statement on success or failure.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import entity.FeedItemHolder

/** Reads the search-history rows that [sql] selects from `SearchEntity`, in its order. */
class SearchEntityQuery(private val sql: String) : Function1<SQLiteConnection, List<FeedItemHolder>> {
    override fun invoke(connection: SQLiteConnection): List<FeedItemHolder> {
        val statement = connection.prepare(sql)
        try {
            // The query must return columns named content and timestamp; otherwise this throws
            // before any row is read.
            val content = getColumnIndexOrThrow(statement, "content")
            val timestamp = getColumnIndexOrThrow(statement, "timestamp")
            val result = ArrayList<FeedItemHolder>()
            while (statement.step()) {
                result.add(FeedItemHolder(statement.getText(content), statement.getLong(timestamp)))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
