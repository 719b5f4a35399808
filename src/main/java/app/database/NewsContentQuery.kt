/*
 * Runs one bound lookup on a Room SQLite connection: the id is bound, the first matching row
 * becomes a NewsContent, and the statement is closed on every path, including when a step or
 * column lookup throws.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.feed.export.data.NewsContent

/** The stored body of one article, or null when none is stored for [newsId]. */
class NewsContentQuery(private val newsId: String) : Function1<SQLiteConnection, NewsContent?> {
    override fun invoke(connection: SQLiteConnection): NewsContent? {
        val statement = connection.prepare("SELECT * FROM NewsContent WHERE newsId =?")
        try {
            statement.bindText(1, newsId)
            val newsIdIndex = getColumnIndexOrThrow(statement, "newsId")
            val contentIndex = getColumnIndexOrThrow(statement, "content")
            // Only the first matching row is read, and any further rows are ignored.
            return if (statement.step()) {
                NewsContent(statement.getText(newsIdIndex), statement.getText(contentIndex))
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
