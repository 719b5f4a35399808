package app.database

import androidx.datastore.preferences.protobuf.m_2
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.sqlite.SqlStatement
import com.quadevik.livenews.base.ui.interact.InsertContentCallable
import com.quadevik.livenews.feed.export.data.NewsContent
import com.quadevik.livenews.feed.offline.list.OfflineQueryReducer

/**
 * newsId identifies a row, and inserting an existing newsId replaces its content.
 */
class NewsContentDaoImpl(db: RoomDatabase) : NewsContentDao {
  val __db = db
  val insertAdapter: m_2
  init {
    this.insertAdapter = object : m_2(4) {
      override fun e(): String = "INSERT OR REPLACE INTO `NewsContent` (`newsId`,`content`) VALUES (?,?)"

      override fun a(statement: SqlStatement, value: Any) {
        val entity = value as NewsContent
        statement.bindText(1, entity.newsId)
        statement.bindText(2, entity.content)
      }
    }
    NewsContentDeleteAdapter(3)
    NewsContentUpdateAdapter(3)
  }

  override fun insertContent(newsContent: NewsContent) {
    performBlocking(__db, false, true, InsertContentCallable(5, this, newsContent))
  }

  override fun findContent(newsId: String): NewsContent? {
    // This is a read call. The nullable cast lets a missing newsId come back as null.
    return performBlocking(__db, true, false, OfflineQueryReducer(newsId, 3)) as NewsContent?
  }
  class NewsContentDeleteAdapter(i: Int) : m_2(i) {
    override fun a(statement: SqlStatement, value: Any) {
      val entity = value as NewsContent
      statement.bindText(1, entity.newsId)
    }

    override fun e(): String = "DELETE FROM `NewsContent` WHERE `newsId` = ?"
  }
  class NewsContentUpdateAdapter(i: Int) : m_2(i) {
    override fun a(statement: SqlStatement, value: Any) {
      val entity = value as NewsContent
      statement.bindText(1, entity.newsId)
      statement.bindText(2, entity.content)
      // newsId is bound at 1 and again at 3, so this update rewrites content but keeps the key.
      statement.bindText(3, entity.newsId)
    }

    override fun e(): String = "UPDATE OR ABORT `NewsContent` SET `newsId` = ?,`content` = ? WHERE `newsId` = ?"
  }
}
