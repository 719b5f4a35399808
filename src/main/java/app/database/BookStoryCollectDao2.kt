/*
 * Backs the book-story collection DAO with Room's performBlocking. Save runs as a write inside a
 * transaction, and lookup by book id runs read-only without one.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.book.chapter.ActionCallback
import com.quadevik.livenews.payment.payout.PayoutUiAction
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryCollectDao2(val database: RoomDatabase) : BookStoryCollectDao {

    val insertAdapter = BookStoryInsertAdapter(4)

    init {
        // The update adapter is created but not kept
        BookStoryUpdateAdapter(3)
    }

    override fun save(collect: BookStoryCollect) {
        performBlocking(database, false, true, PayoutUiAction(3, this, collect))
    }

    override fun findByBookId(bookId: String): BookStoryCollect? {
        // The block's result is cast to a nullable BookStoryCollect, so a null result passes
        // through unchanged.
        return performBlocking(database, true, false, ActionCallback(bookId, 10)) as BookStoryCollect?
    }
}
