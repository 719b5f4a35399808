package app.database

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import com.quadevik.livenews.base.share.dialog.ShareItemClickHandler
import com.quadevik.livenews.feed.search.list.video.SearchStateReducer
import com.quadevik.livenews.main.MainRefreshCallback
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
        // Writes pass false, true to b_2.c and the getters pass true, false.
        b_2.c(database, false, true, ShareItemClickHandler(4, this, items))
    }

    override fun deleteChapters(items: ArrayList<Chapter>) {
        b_2.c(database, false, true, MainRefreshCallback(2, this, items))
    }

    override fun getChapters(bookId: String): List<Chapter>? {
        // Nullable unchecked cast: a null result passes through; a non-List result throws
        // ClassCastException.
        return b_2.c(database, true, false, SearchStateReducer(bookId, 1)) as List<Chapter>?
    }

    override fun getChapter(bookId: String): Chapter? {
        // Nullable cast: a null result is returned as null; a non-Chapter result throws
        // ClassCastException.
        return b_2.c(database, true, false, androidx.room.b_2(bookId, 15)) as Chapter?
    }

}
