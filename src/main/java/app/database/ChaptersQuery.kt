/*
 * Builds a Chapter from each row that a caller-supplied SELECT returns, in the order the SQL
 * yields them. The SQL's first ? placeholder gets the book id, and the SQL must return all twelve
 * columns named below. The statement is closed whether the read succeeds or throws.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.story.export.data.Chapter

/** Reads the chapters of one book that [sql] selects, binding [bookId] to its one parameter. */
class ChaptersQuery(private val sql: String, private val bookId: String) : Function1<SQLiteConnection, List<Chapter>> {
    override fun invoke(connection: SQLiteConnection): List<Chapter> {
        val statement = connection.prepare(sql)
        try {
            // SQLite numbers its placeholders from 1, so this binds the first ? in the caller's
            // SQL.
            statement.bindText(1, bookId)
            // If the SQL leaves out any of these columns, this throws before any row is read.
            val chapterId = getColumnIndexOrThrow(statement, "chapterId")
            val bookIdIndex = getColumnIndexOrThrow(statement, "bookId")
            val chapterIndex = getColumnIndexOrThrow(statement, "chapterIndex")
            val chapterSort = getColumnIndexOrThrow(statement, "chapterSort")
            val isVip = getColumnIndexOrThrow(statement, "isVip")
            val hasPayed = getColumnIndexOrThrow(statement, "hasPayed")
            val chapterTitle = getColumnIndexOrThrow(statement, "chapterTitle")
            val createdTime = getColumnIndexOrThrow(statement, "createdTime")
            val chapterWordNum = getColumnIndexOrThrow(statement, "chapterWordNum")
            val chapterStatus = getColumnIndexOrThrow(statement, "chapterStatus")
            val updatedTime = getColumnIndexOrThrow(statement, "updatedTime")
            val version = getColumnIndexOrThrow(statement, "version")
            // A result set with no rows gives an empty list, never null.
            val result = ArrayList<Chapter>()
            // Each step() moves to the next row, and the loop ends after the last one.
            while (statement.step()) {
                // chapterTitle is the only column checked for NULL here, so it alone may come back
                // null. The Long columns are narrowed with toInt, except the timestamps and
                // version.
                result.add(
                    Chapter(
                        statement.getText(chapterId),
                        statement.getText(bookIdIndex),
                        statement.getLong(chapterIndex).toInt(),
                        statement.getLong(chapterSort).toInt(),
                        statement.getLong(isVip).toInt(),
                        statement.getLong(hasPayed).toInt(),
                        if (statement.isNull(chapterTitle)) null else statement.getText(chapterTitle),
                        statement.getLong(createdTime),
                        statement.getLong(chapterWordNum).toInt(),
                        statement.getLong(chapterStatus).toInt(),
                        statement.getLong(updatedTime),
                        statement.getLong(version),
                    )
                )
            }
            return result
        } finally {
            // Closing in finally releases the statement even when a lookup or read throws midway.
            statement.close()
        }
    }
}
