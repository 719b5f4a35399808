/*
 * Inserts a NewsCollect row, replacing any row it conflicts with; bind fills id, newsId and
 * collectionTime in the order of the column list.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.NewsCollect

class NewsCollectInsertionAdapter(kind: Int) :
    EntityInsertAdapter<Any>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `NewsCollect` (`id`,`newsId`,`collectionTime`) VALUES (?,?,?)"
    }

    override fun bind(statement: SqlStatement, o: Any) {
        // The cast throws ClassCastException for anything that is not a NewsCollect.
        val entity = o as NewsCollect
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.newsId)
        statement.bindLong(3, entity.collectionTime)
    }
}
