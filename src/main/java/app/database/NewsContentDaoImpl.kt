/*
 * Stores and looks up NewsContent rows, each a newsId paired with content text, through Room.
 * insertContent runs the INSERT OR REPLACE adapter in a blocking write transaction, so saving
 * content for an existing newsId overwrites it. findContent runs NewsContentQuery read-only and
 * casts its result. The nested delete and update adapters locate rows by newsId.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.NewsContent

class NewsContentDaoImpl(db: RoomDatabase) : NewsContentDao {
  val __db = db
  val insertAdapter: EntityInsertAdapter<Any>
  init {
    this.insertAdapter = object : EntityInsertAdapter<Any>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `NewsContent` (`newsId`,`content`) VALUES (?,?)"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as NewsContent
        statement.bindText(1, entity.newsId)
        statement.bindText(2, entity.content)
      }
    }
    NewsContentDeleteAdapter(3)
    NewsContentUpdateAdapter(3)
  }

  override fun insertContent(newsContent: NewsContent) {
    // The insert adapter's result is not returned, so callers get no row id.
    performBlocking(__db, false, true, { insertAdapter.insert(it, newsContent) })
  }

  override fun findContent(newsId: String): NewsContent? {
    // Runs read-only and outside a transaction. A null from the query block becomes a null return,
    // and any other type fails the cast.
    return performBlocking(__db, true, false, NewsContentQuery(newsId)) as NewsContent?
  }
  class NewsContentDeleteAdapter(i: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, value: Any) {
      val entity = value as NewsContent
      statement.bindText(1, entity.newsId)
    }

    /**
     * Deletes only the row whose newsId matches. The content value is never bound.
     */
    override fun createQuery(): String = "DELETE FROM `NewsContent` WHERE `newsId` = ?"
  }
  class NewsContentUpdateAdapter(i: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, value: Any) {
      val entity = value as NewsContent
      statement.bindText(1, entity.newsId)
      statement.bindText(2, entity.content)
      // The third value fills the WHERE placeholder. The first writes newsId back unchanged.
      statement.bindText(3, entity.newsId)
    }

    override fun createQuery(): String = "UPDATE OR ABORT `NewsContent` SET `newsId` = ?,`content` = ? WHERE `newsId` = ?"
  }
}
