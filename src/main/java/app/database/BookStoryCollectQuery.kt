package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.story.export.data.BookStoryCollect

/** The favourite entry of one book, or null when the book is not a favourite. */
class BookStoryCollectQuery(private val bookId: String) : Function1<SQLiteConnection, BookStoryCollect?> {
    override fun invoke(connection: SQLiteConnection): BookStoryCollect? {
        val statement = connection.prepare("SELECT * FROM BookStoryCollect WHERE bookId =?")
        try {
            statement.bindText(1, bookId)
            val bookIdIndex = getColumnIndexOrThrow(statement, "bookId")
            val collectionTime = getColumnIndexOrThrow(statement, "collectionTime")
            return if (statement.step()) {
                BookStoryCollect(statement.getText(bookIdIndex), statement.getLong(collectionTime))
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
