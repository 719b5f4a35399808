package app.database

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import app.book.chapter.ActionCallback
import com.quadevik.livenews.payment.payout.PayoutUiAction
import com.quadevik.livenews.story.export.data.BookStoryCollect

class BookStoryCollectDao2(val database: RoomDatabase) : BookStoryCollectDao {

    val insertAdapter = BookStoryInsertAdapter(4)

    init {
        // The update adapter is created but not kept
        BookStoryUpdateAdapter(3)
    }

    /**
     * Writes pass (false, true) to b_2.c and reads pass (true, false), as in SearchDao.
     */
    override fun save(collect: BookStoryCollect) {
        b_2.c(database, false, true, PayoutUiAction(3, this, collect))
    }

    override fun findByBookId(bookId: String): BookStoryCollect? {
        return b_2.c(database, true, false, ActionCallback(bookId, 10))
    }
}
