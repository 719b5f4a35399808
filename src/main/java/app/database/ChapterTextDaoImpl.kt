/*
 * Reads and writes ChapterText rows through Room. Each method wraps its SQL work in a function of
 * a connection and runs it with performBlocking: lookups run read-only without a transaction, and
 * saves run as writes inside a transaction.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.book.chapter.DispatchCallback
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.quadevik.livenews.story.export.data.ChapterText

public class ChapterTextDaoImpl(
    database: RoomDatabase,
) : ChapterTextSource {
    public val __db: RoomDatabase

    public val __chapterTextInsertAdapter: ChapterTextInsertAdapter

    init {
        this.__db = database
        // Only the insert adapter is kept in a field.
        this.__chapterTextInsertAdapter = ChapterTextInsertAdapter(4)
        // Delete and update adapters are built but not kept
        ChapterTextDeleteAdapter(3)
        ChapterTextUpdateAdapter(3)
    }

    public override fun saveChapterText(chapter: ChapterText) {
        val _function: Function1<SqlConnection, Unit> = DispatchCallback(6, this,
                chapter) as Function1<SqlConnection, Unit>
        // Runs writable and inside a transaction, so the save commits as one unit or not at all.
        performBlocking(__db, false, true, _function)
    }

    public override fun getChapterText(bookId: String, chapterId: String): ChapterText? {
        // The query object carries both keys and runs on the connection that performBlocking hands
        // it.
        val _function: Function1<SqlConnection, ChapterText?> = ChapterTextQuery(bookId, chapterId)
        // Runs read-only with no transaction, and the cast restores the nullable ChapterText type
        // of the result.
        return performBlocking(__db, true, false, _function) as ChapterText?
    }
}
