package app.database

import androidx.room.RoomDatabase
import androidx.room.util.b_2
import app.discover.ui.DiscoverAction
import com.fenmero.framework.frame.utils.SearchHistoryQuery
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.feed.category.CategoryAction
import com.quadevik.livenews.main.MainCallback
import entity.FeedItemHolder

/**
 * Reads pass (true, false) to b_2.c and writes pass (false, true); new methods should keep the
 * same pairing.
 */
class SearchDao(val database: RoomDatabase) : BookmarkDao {

    val insertAdapter = SearchInsertAdapter(4)
    val deleteAdapter = SearchDeleteAdapter(3)

    override fun getAllOrdered(): List<FeedItemHolder> {
        return b_2.c(database, true, false, CategoryAction(5))
    }

    /**
     * Removes by content text alone, with no entity needed.
     */
    override fun deleteByKey(content: String) {
        b_2.c(database, false, true, DispatchLambda(content, 20))
    }

    override fun getAll(): List<FeedItemHolder> {
        return b_2.c(database, true, false, SearchHistoryQuery(7))
    }

    override fun insert(entity: FeedItemHolder) {
        b_2.c(database, false, true, MainCallback(4, this, entity))
    }

    override fun delete(entity: FeedItemHolder) {
        b_2.c(database, false, true, DiscoverAction(4, this, entity))
    }
}
