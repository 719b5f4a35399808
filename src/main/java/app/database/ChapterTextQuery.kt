/*
 * Loads one saved chapter text by book id and chapter id through the SQLite driver API. The query
 * is prepared, both ids are bound, the column positions are resolved by name, and only the first
 * matching row becomes a ChapterText. The statement is closed on every path, including when a
 * column is missing or no row matches.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.story.export.data.ChapterText

/** The stored text of one chapter of one book, or null when it was not saved. */
class ChapterTextQuery(
    private val bookId: String,
    private val chapterId: String,
) : Function1<SQLiteConnection, ChapterText?> {
    override fun invoke(connection: SQLiteConnection): ChapterText? {
        // The two ? placeholders are bound by position, bookId first, in the order they appear in
        // the SQL.
        val statement = connection.prepare("SELECT * FROM ChapterText WHERE bookId =? AND chapterId =?")
        try {
            statement.bindText(1, bookId)
            statement.bindText(2, chapterId)
            // Positions are resolved by name, so SELECT * works whatever the table's column order.
            // getColumnIndexOrThrow throws when a name is absent.
            val chapterIdIndex = getColumnIndexOrThrow(statement, "chapterId")
            val bookIdIndex = getColumnIndexOrThrow(statement, "bookId")
            val chapterIndex = getColumnIndexOrThrow(statement, "chapterIndex")
            val chapterSort = getColumnIndexOrThrow(statement, "chapterSort")
            val chapterTitle = getColumnIndexOrThrow(statement, "chapterTitle")
            val isVip = getColumnIndexOrThrow(statement, "isVip")
            val hasPayed = getColumnIndexOrThrow(statement, "hasPayed")
            val chapterText = getColumnIndexOrThrow(statement, "chapterText")
            val createdTime = getColumnIndexOrThrow(statement, "createdTime")
            val chapterWordNum = getColumnIndexOrThrow(statement, "chapterWordNum")
            val chapterStatus = getColumnIndexOrThrow(statement, "chapterStatus")
            val updatedTime = getColumnIndexOrThrow(statement, "updatedTime")
            // When no row matches, step() is false and the caller gets null instead of an
            // exception.
            if (!statement.step()) return null
            // Integer columns are read as Long and narrowed with toInt, which keeps only the low
            // 32 bits of a larger value.
            return ChapterText(
                statement.getText(chapterIdIndex),
                statement.getText(bookIdIndex),
                statement.getLong(chapterIndex).toInt(),
                statement.getLong(chapterSort).toInt(),
                statement.getText(chapterTitle),
                statement.getLong(isVip).toInt(),
                statement.getLong(hasPayed).toInt(),
                statement.getText(chapterText),
                statement.getLong(createdTime),
                statement.getLong(chapterWordNum).toInt(),
                statement.getLong(chapterStatus).toInt(),
                statement.getLong(updatedTime),
            )
        } finally {
            // This runs on the normal return, on the null return and on exceptions, so the
            // prepared statement never outlives the call.
            statement.close()
        }
    }
}
