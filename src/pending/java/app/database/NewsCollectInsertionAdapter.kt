package app.database

import androidx.datastore.preferences.protobuf.m_2
import app.sqlite.SqlStatement
import com.quadevik.livenews.feed.export.data.NewsCollect

class NewsCollectInsertionAdapter(kind: Int) :
    m_2(kind) {

    /**
     * REPLACE overwrites a row that already has the same id instead of failing.
     */
    override fun e(): String {
        return "INSERT OR REPLACE INTO `NewsCollect` (`id`,`newsId`,`collectionTime`) VALUES (?,?,?)"
    }

    /**
     * Bind order must match the column list in e(): 1 id, 2 newsId, 3 collectionTime.
     */
    override fun a(statement: SqlStatement, o: Any?) {
        val entity = o as NewsCollect
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.newsId)
        statement.bindLong(3, entity.collectionTime)
    }
}
