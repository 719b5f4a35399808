/*
 * Implements chapter storage on a Room database by running each of its four calls through
 * performBlocking. The two writes run in a transaction and are not read-only, and the two reads
 * run read-only without a transaction. Each write hands its work to a callback object built with
 * this DAO and the given items, and that object holds the actual statements.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.main.MainRefreshCallback
import com.quadevik.livenews.base.share.dialog.ShareItemClickHandler
import com.quadevik.livenews.story.export.data.Chapter

@Suppress("CAST_NEVER_SUCCEEDS")
class ChapterDaoImpl : ChapterDao {
    val database: RoomDatabase

    val insertAdapter: ChapterInsertAdapter

    val updateAdapter: ChapterUpdateAdapter

    constructor(__db: RoomDatabase) {
        this.database = __db
        this.insertAdapter = ChapterInsertAdapter(4)
        // the delete adapter is built but not kept
        ChapterDeleteAdapter(3)
        this.updateAdapter = ChapterUpdateAdapter(3)
    }

    override fun insertChapters(items: List<Chapter>) {
        performBlocking(database, false, true, ShareItemClickHandler(4, this, items))
    }

    override fun deleteChapters(items: ArrayList<Chapter>) {
        performBlocking(database, false, true, MainRefreshCallback(2, this, items))
    }

    override fun getChapters(bookId: String): List<Chapter>? {
        // Rows come back sorted by chapterSort in ascending order, so callers receive them already
        // sorted.
        return performBlocking(database, true, false, ChaptersQuery("SELECT * FROM Chapter WHERE bookId=?  ORDER BY chapterSort ASC", bookId)) as List<Chapter>?
    }

    override fun getChapter(bookId: String): Chapter? {
        return performBlocking(database, true, false, androidx.room.b_2(bookId, 15)) as Chapter?
    }

}
