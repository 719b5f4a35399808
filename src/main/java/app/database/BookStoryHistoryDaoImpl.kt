/*
 * Stores reading history per book through Room. insert and update each run a blocking write
 * transaction that binds a BookStoryHistory into prepared SQL, while getBookById runs a blocking
 * read-only query. Both statement adapters are created in the init block and flatten the optional
 * latestReadChapter into twelve prefixed columns, so a history row keeps its last chapter inline.
 * The bind positions in each adapter must follow its column list exactly, or values land in the
 * wrong columns.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.quadevik.livenews.feed.category.FeedLambda as GetBookByIdCallable
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookStoryHistory
import com.quadevik.livenews.story.export.data.Chapter

class BookStoryHistoryDaoImpl(db: RoomDatabase) : BookStoryHistoryDao {
  val __db = db
  /**
   * Assigned in the init block. It writes INSERT OR REPLACE, so inserting a history whose key
   * already exists replaces that row instead of failing.
   */
  val insertAdapter: EntityInsertAdapter<Any>
  /**
   * Also assigned in init. It matches the target row by bookId, which is bound as parameter 16.
   */
  val updateAdapter: EntityDeleteOrUpdateAdapter<Any>
  override fun insert(bookStoryHistory: BookStoryHistory) {
    // Runs on the caller's thread as a writable transaction (read-only false, transaction true)
    // and binds the entity through insertAdapter.
    performBlocking(__db, false, true, { insertAdapter.insert(it, bookStoryHistory) })
  }

  override fun getBookById(bookId: String): BookStory? {
    // Runs the FeedLambda block read-only and outside a transaction, then casts its untyped result
    // to BookStory?. A null result stays null, and a result of any other type throws
    // ClassCastException here.
    return performBlocking(__db, true, false, GetBookByIdCallable(4, bookId, this)) as BookStory?
  }

  override fun update(bookStoryHistory: BookStoryHistory) {
    // The row count from handle is dropped. If no stored row has this bookId, the update changes
    // nothing and the caller is not told.
    performBlocking(__db, false, true, { updateAdapter.handle(it, bookStoryHistory) })
  }

  init {
    this.insertAdapter = object : EntityInsertAdapter<Any>() {
      // Fifteen placeholders: three top-level fields, then the twelve latest_read columns in the
      // same order as binds 4 to 15.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `BookStoryHistory` (`bookId`,`latestReadChapterPage`,`collectionTime`,`latest_readchapterId`,`latest_readbookId`,`latest_readchapterIndex`,`latest_readchapterSort`,`latest_readisVip`,`latest_readhasPayed`,`latest_readchapterTitle`,`latest_readcreatedTime`,`latest_readchapterWordNum`,`latest_readchapterStatus`,`latest_readupdatedTime`,`latest_readversion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as BookStoryHistory
        statement.bindText(1, entity.bookId)
        // A nullable page becomes SQL NULL rather than 0. For example, page 3 binds 3 and a
        // missing page binds NULL. Collection time below follows the same rule.
        val _tmpLatestReadChapterPage: Int? = entity.latestReadChapterPage
        if (_tmpLatestReadChapterPage == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpLatestReadChapterPage.toLong())
        }
        val _tmpCollectionTime: Long? = entity.collectionTime
        if (_tmpCollectionTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCollectionTime)
        }
        // When latestReadChapter is present, all twelve chapter columns are filled from it. Within
        // that branch only chapterTitle may still be NULL.
        val _tmpLatest_readChapter: Chapter? = entity.latestReadChapter
        if (_tmpLatest_readChapter != null) {
          statement.bindText(4, _tmpLatest_readChapter.chapterId)
          statement.bindText(5, _tmpLatest_readChapter.bookId)
          statement.bindLong(6, _tmpLatest_readChapter.chapterIndex.toLong())
          statement.bindLong(7, _tmpLatest_readChapter.chapterSort.toLong())
          statement.bindLong(8, _tmpLatest_readChapter.isVip.toLong())
          statement.bindLong(9, _tmpLatest_readChapter.hasPayed.toLong())
          val _tmpChapterTitle: String? = _tmpLatest_readChapter.chapterTitle
          if (_tmpChapterTitle == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpChapterTitle)
          }
          statement.bindLong(11, _tmpLatest_readChapter.createdTime.toLong())
          statement.bindLong(12, _tmpLatest_readChapter.chapterWordNum.toLong())
          statement.bindLong(13, _tmpLatest_readChapter.chapterStatus.toLong())
          statement.bindLong(14, _tmpLatest_readChapter.updatedTime.toLong())
          statement.bindLong(15, _tmpLatest_readChapter.version.toLong())
        } else {
          // With no chapter, every column from 4 to 15 is bound NULL. An absent chapter is
          // therefore stored as NULLs rather than zeros, and replacing a row this way clears any
          // chapter stored before.
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
        }
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<Any>() {
      // Sets all fifteen columns, including bookId to itself, and matches on bookId as parameter
      // 16. OR ABORT makes a constraint violation abort this statement.
      override fun createQuery(): String = "UPDATE OR ABORT `BookStoryHistory` SET `bookId` = ?,`latestReadChapterPage` = ?,`collectionTime` = ?,`latest_readchapterId` = ?,`latest_readbookId` = ?,`latest_readchapterIndex` = ?,`latest_readchapterSort` = ?,`latest_readisVip` = ?,`latest_readhasPayed` = ?,`latest_readchapterTitle` = ?,`latest_readcreatedTime` = ?,`latest_readchapterWordNum` = ?,`latest_readchapterStatus` = ?,`latest_readupdatedTime` = ?,`latest_readversion` = ? WHERE `bookId` = ?"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as BookStoryHistory
        statement.bindText(1, entity.bookId)
        val _tmpLatestReadChapterPage: Int? = entity.latestReadChapterPage
        if (_tmpLatestReadChapterPage == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpLatestReadChapterPage.toLong())
        }
        val _tmpCollectionTime: Long? = entity.collectionTime
        if (_tmpCollectionTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCollectionTime)
        }
        val _tmpLatest_readChapter: Chapter? = entity.latestReadChapter
        if (_tmpLatest_readChapter != null) {
          statement.bindText(4, _tmpLatest_readChapter.chapterId)
          statement.bindText(5, _tmpLatest_readChapter.bookId)
          statement.bindLong(6, _tmpLatest_readChapter.chapterIndex.toLong())
          statement.bindLong(7, _tmpLatest_readChapter.chapterSort.toLong())
          statement.bindLong(8, _tmpLatest_readChapter.isVip.toLong())
          statement.bindLong(9, _tmpLatest_readChapter.hasPayed.toLong())
          val _tmpChapterTitle: String? = _tmpLatest_readChapter.chapterTitle
          if (_tmpChapterTitle == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpChapterTitle)
          }
          statement.bindLong(11, _tmpLatest_readChapter.createdTime.toLong())
          statement.bindLong(12, _tmpLatest_readChapter.chapterWordNum.toLong())
          statement.bindLong(13, _tmpLatest_readChapter.chapterStatus.toLong())
          statement.bindLong(14, _tmpLatest_readChapter.updatedTime.toLong())
          statement.bindLong(15, _tmpLatest_readChapter.version.toLong())
        } else {
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
        }
        // Bound last because the WHERE placeholder follows the fifteen SET values. It must equal
        // the bookId of the existing row.
        statement.bindText(16, entity.bookId)
      }
    }
  }
}
