/*
 * Serves as a callback that receives a SQLite connection and does one of two jobs, chosen by mode.
 * In mode 0 it runs a single-row SELECT on BookStory and rebuilds a BookStory from flat columns,
 * including its category, two embedded chapters and a JSON keyword list. In any other mode it
 * passes a DownloadItem to an insert adapter held by OfflineReadingDaoImpl. The meaning of first
 * and second depends on mode, so the caller must pair them correctly before invoke runs. The
 * connection comes in as the invoke argument, and in mode 0 the prepared statement is closed
 * before the result leaves.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import download.DownloadItem
import app.story.KeywordListType
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.story.export.data.BookCategory
import com.quadevik.livenews.story.export.data.BookTag
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter

/**
 * Connection callback shared by two DAO operations: mode 0 loads a [BookStory] by its id,
 * any other mode inserts a [DownloadItem].
 */
@Suppress("UNCHECKED_CAST")
class QueryFunction(
  val mode: Int,
  val first: Any?,
  val second: Any?,
) : (Any?) -> Any? {
  /**
   * Every input arrives untyped and is cast only when used, so a wrong pairing of mode, first,
   * second and arg fails with ClassCastException at that cast rather than earlier. The result is a
   * BookStory or null in mode 0 and Unit otherwise.
   */
  override fun invoke(arg: Any?): Any? {
    when (mode) {
      0 -> {
        // In mode 0, first must be the book id String, and second is never read.
        val bookId = first as String
        val _connection = arg as SQLiteConnection
        // The single placeholder is bound to the book id below. The statement is prepared outside
        // the try, so a failed prepare leaves no statement for the finally block to close.
        val _stmt = _connection.prepare("SELECT * FROM BookStory WHERE bookId =?")
        try {
          // The id must be bound before step() runs, and parameter indexes start at 1.
          _stmt.bindText(1, bookId)
          // Every column index is resolved by name before any row is read, so the mapping does not
          // depend on the table's column order. A missing column throws here, and the finally
          // block still closes the statement.
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfKeywords: Int = getColumnIndexOrThrow(_stmt, "keywords")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_stmt, "intro")
          val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
          val _columnIndexOfViewCount: Int = getColumnIndexOrThrow(_stmt, "viewCount")
          val _columnIndexOfShareCount: Int = getColumnIndexOrThrow(_stmt, "shareCount")
          val _columnIndexOfCommentCount: Int = getColumnIndexOrThrow(_stmt, "commentCount")
          val _columnIndexOfPopularCount: Int = getColumnIndexOrThrow(_stmt, "popularCount")
          val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
          val _columnIndexOfLikeStatus: Int = getColumnIndexOrThrow(_stmt, "likeStatus")
          val _columnIndexOfRatingCount: Int = getColumnIndexOrThrow(_stmt, "ratingCount")
          val _columnIndexOfHasUpdate: Int = getColumnIndexOrThrow(_stmt, "hasUpdate")
          val _columnIndexOfTotalChapterCount: Int = getColumnIndexOrThrow(_stmt, "totalChapterCount")
          val _columnIndexOfTotalWordCount: Int = getColumnIndexOrThrow(_stmt, "totalWordCount")
          val _columnIndexOfPublishTime: Int = getColumnIndexOrThrow(_stmt, "publishTime")
          val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "updatedTime")
          val _columnIndexOfBookStatus: Int = getColumnIndexOrThrow(_stmt, "bookStatus")
          val _columnIndexOfRecId: Int = getColumnIndexOrThrow(_stmt, "recId")
          val _columnIndexOfLatestChapterVersion: Int = getColumnIndexOrThrow(_stmt, "latestChapterVersion")
          val _columnIndexOfLatestReadChapterPage: Int = getColumnIndexOrThrow(_stmt, "latestReadChapterPage")
          // The categoryId, categoryName and imgUrl columns together hold one embedded
          // BookCategory.
          val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
          val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
          val _columnIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "imgUrl")
          // The columns prefixed latest hold the twelve fields of the latest Chapter. The
          // latest_read block below holds a second Chapter with the same twelve fields.
          val _columnIndexOfLatestChapterId: Int = getColumnIndexOrThrow(_stmt, "latestchapterId")
          val _columnIndexOfLatestBookId: Int = getColumnIndexOrThrow(_stmt, "latestbookId")
          val _columnIndexOfLatestChapterIndex: Int = getColumnIndexOrThrow(_stmt, "latestchapterIndex")
          val _columnIndexOfLatestChapterSort: Int = getColumnIndexOrThrow(_stmt, "latestchapterSort")
          val _columnIndexOfLatestIsVip: Int = getColumnIndexOrThrow(_stmt, "latestisVip")
          val _columnIndexOfLatestHasPayed: Int = getColumnIndexOrThrow(_stmt, "latesthasPayed")
          val _columnIndexOfLatestChapterTitle: Int = getColumnIndexOrThrow(_stmt, "latestchapterTitle")
          val _columnIndexOfLatestCreatedTime: Int = getColumnIndexOrThrow(_stmt, "latestcreatedTime")
          val _columnIndexOfLatestChapterWordNum: Int = getColumnIndexOrThrow(_stmt, "latestchapterWordNum")
          val _columnIndexOfLatestChapterStatus: Int = getColumnIndexOrThrow(_stmt, "latestchapterStatus")
          val _columnIndexOfLatestUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "latestupdatedTime")
          val _columnIndexOfLatestVersion: Int = getColumnIndexOrThrow(_stmt, "latestversion")
          val _columnIndexOfLatestReadChapterId: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterId")
          val _columnIndexOfLatestReadBookId: Int = getColumnIndexOrThrow(_stmt, "latest_readbookId")
          val _columnIndexOfLatestReadChapterIndex: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterIndex")
          val _columnIndexOfLatestReadChapterSort: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterSort")
          val _columnIndexOfLatestReadIsVip: Int = getColumnIndexOrThrow(_stmt, "latest_readisVip")
          val _columnIndexOfLatestReadHasPayed: Int = getColumnIndexOrThrow(_stmt, "latest_readhasPayed")
          val _columnIndexOfLatestReadChapterTitle: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterTitle")
          val _columnIndexOfLatestReadCreatedTime: Int = getColumnIndexOrThrow(_stmt, "latest_readcreatedTime")
          val _columnIndexOfLatestReadChapterWordNum: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterWordNum")
          val _columnIndexOfLatestReadChapterStatus: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterStatus")
          val _columnIndexOfLatestReadUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "latest_readupdatedTime")
          val _columnIndexOfLatestReadVersion: Int = getColumnIndexOrThrow(_stmt, "latest_readversion")
          // Stays null when no row matches the id, and that null is what the caller receives.
          var _result: BookStory? = null
          // step() is called only once, so only the first matching row is read and any further
          // rows are ignored.
          if (_stmt.step()) {
            // bookId, name, author, intro and language are read as text with no null check. Only
            // imageUrl, keywords and recId are checked for NULL among the plain book columns.
            val _tmpBookId: String = _stmt.getText(_columnIndexOfBookId)
            val _tmpName: String = _stmt.getText(_columnIndexOfName)
            val _tmpImageUrl: String? =
                if (_stmt.isNull(_columnIndexOfImageUrl)) null else _stmt.getText(_columnIndexOfImageUrl)
            val _tmpKeywordsText: String?
            if (_stmt.isNull(_columnIndexOfKeywords)) {
              _tmpKeywordsText = null
            } else {
              _tmpKeywordsText = _stmt.getText(_columnIndexOfKeywords)
            }
            // Keywords are stored as a JSON array; an empty value reads as no list.
            val _tmpKeywords: List<BookTag>? =
                if (_tmpKeywordsText != null && _tmpKeywordsText.length != 0)
                  // The cast to List<BookTag> is unchecked. The element type comes only from the
                  // Type that KeywordListType hands to the JSON parser.
                  JsonUtils.getInstance().fromJson(_tmpKeywordsText, KeywordListType().type) as List<BookTag>
                else null
            val _tmpAuthor: String = _stmt.getText(_columnIndexOfAuthor)
            val _tmpIntro: String = _stmt.getText(_columnIndexOfIntro)
            val _tmpLanguage: String = _stmt.getText(_columnIndexOfLanguage)
            // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
            // 32 bits. For example, a stored 4294967297 would become 1.
            val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpLayout: Int = _stmt.getLong(_columnIndexOfLayout).toInt()
            val _tmpViewCount: Int = _stmt.getLong(_columnIndexOfViewCount).toInt()
            val _tmpShareCount: Int = _stmt.getLong(_columnIndexOfShareCount).toInt()
            val _tmpCommentCount: Int = _stmt.getLong(_columnIndexOfCommentCount).toInt()
            val _tmpPopularCount: Int = _stmt.getLong(_columnIndexOfPopularCount).toInt()
            val _tmpLikeCount: Int = _stmt.getLong(_columnIndexOfLikeCount).toInt()
            val _tmpLikeStatus: Int = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
            // The REAL value is read as Double and narrowed to Float, so a stored 4.35 becomes the
            // nearest Float to it.
            val _tmpRatingCount: Float = _stmt.getDouble(_columnIndexOfRatingCount).toFloat()
            // Any nonzero stored value counts as true. For example, 2 gives true and 0 gives
            // false.
            val _tmpHasUpdate: Boolean = _stmt.getLong(_columnIndexOfHasUpdate).toInt() != 0
            val _tmpTotalChapterCount: Int = _stmt.getLong(_columnIndexOfTotalChapterCount).toInt()
            val _tmpTotalWordCount: Int = _stmt.getLong(_columnIndexOfTotalWordCount).toInt()
            // The three book timestamps stay Long, with no narrowing.
            val _tmpPublishTime: Long = _stmt.getLong(_columnIndexOfPublishTime)
            val _tmpCreatedTime: Long = _stmt.getLong(_columnIndexOfCreatedTime)
            val _tmpUpdatedTime: Long = _stmt.getLong(_columnIndexOfUpdatedTime)
            val _tmpBookStatus: Int = _stmt.getLong(_columnIndexOfBookStatus).toInt()
            val _tmpRecId: String?
            if (_stmt.isNull(_columnIndexOfRecId)) {
              _tmpRecId = null
            } else {
              _tmpRecId = _stmt.getText(_columnIndexOfRecId)
            }
            // This book-level version is narrowed to Int, while each embedded chapter keeps its
            // own version as Long.
            val _tmpLatestChapterVersion: Int = _stmt.getLong(_columnIndexOfLatestChapterVersion).toInt()
            // A NULL column maps to null rather than 0, so a caller can tell "no saved page" apart
            // from page 0.
            val _tmpLatestReadChapterPage: Int?
            if (_stmt.isNull(_columnIndexOfLatestReadChapterPage)) {
              _tmpLatestReadChapterPage = null
            } else {
              _tmpLatestReadChapterPage = _stmt.getLong(_columnIndexOfLatestReadChapterPage).toInt()
            }
            // The category is null only when all three of its columns are NULL. If any one of them
            // holds a value, all three are read as text and a BookCategory is built.
            val _tmpCategory: BookCategory?
            if (_stmt.isNull(_columnIndexOfCategoryId) && _stmt.isNull(_columnIndexOfCategoryName) &&
                _stmt.isNull(_columnIndexOfImgUrl)) {
              _tmpCategory = null
            } else {
              val _tmpCategoryId: String = _stmt.getText(_columnIndexOfCategoryId)
              val _tmpCategoryName: String = _stmt.getText(_columnIndexOfCategoryName)
              val _tmpImgUrl: String = _stmt.getText(_columnIndexOfImgUrl)
              _tmpCategory = BookCategory(_tmpCategoryId, _tmpCategoryName, _tmpImgUrl)
            }
            // The latest chapter is null only when all twelve of its columns are NULL. Otherwise
            // every field is read, and the title is the only one allowed to be NULL.
            val _tmpLatestChapter: Chapter?
            if (_stmt.isNull(_columnIndexOfLatestChapterId) && _stmt.isNull(_columnIndexOfLatestBookId) &&
                _stmt.isNull(_columnIndexOfLatestChapterIndex) && _stmt.isNull(_columnIndexOfLatestChapterSort) &&
                _stmt.isNull(_columnIndexOfLatestIsVip) && _stmt.isNull(_columnIndexOfLatestHasPayed) &&
                _stmt.isNull(_columnIndexOfLatestChapterTitle) && _stmt.isNull(_columnIndexOfLatestCreatedTime) &&
                _stmt.isNull(_columnIndexOfLatestChapterWordNum) && _stmt.isNull(_columnIndexOfLatestChapterStatus) &&
                _stmt.isNull(_columnIndexOfLatestUpdatedTime) && _stmt.isNull(_columnIndexOfLatestVersion)) {
              _tmpLatestChapter = null
            } else {
              val _tmpChapterId: String = _stmt.getText(_columnIndexOfLatestChapterId)
              val _tmpChapterBookId: String = _stmt.getText(_columnIndexOfLatestBookId)
              val _tmpChapterIndex: Int = _stmt.getLong(_columnIndexOfLatestChapterIndex).toInt()
              val _tmpChapterSort: Int = _stmt.getLong(_columnIndexOfLatestChapterSort).toInt()
              val _tmpIsVip: Int = _stmt.getLong(_columnIndexOfLatestIsVip).toInt()
              val _tmpHasPayed: Int = _stmt.getLong(_columnIndexOfLatestHasPayed).toInt()
              val _tmpChapterTitle: String? =
                  if (_stmt.isNull(_columnIndexOfLatestChapterTitle)) null
                  else _stmt.getText(_columnIndexOfLatestChapterTitle)
              val _tmpChapterCreatedTime: Long = _stmt.getLong(_columnIndexOfLatestCreatedTime)
              val _tmpChapterWordNum: Int = _stmt.getLong(_columnIndexOfLatestChapterWordNum).toInt()
              val _tmpChapterStatus: Int = _stmt.getLong(_columnIndexOfLatestChapterStatus).toInt()
              val _tmpChapterUpdatedTime: Long = _stmt.getLong(_columnIndexOfLatestUpdatedTime)
              // The chapter version is read as Long, unlike the other numeric chapter fields,
              // which are narrowed to Int.
              val _tmpChapterVersion: Long = _stmt.getLong(_columnIndexOfLatestVersion)
              _tmpLatestChapter = Chapter(_tmpChapterId, _tmpChapterBookId, _tmpChapterIndex, _tmpChapterSort,
                  _tmpIsVip, _tmpHasPayed, _tmpChapterTitle, _tmpChapterCreatedTime, _tmpChapterWordNum,
                  _tmpChapterStatus, _tmpChapterUpdatedTime, _tmpChapterVersion)
            }
            // This applies the same rule as the latest chapter, stated the other way round. A
            // chapter is built when any one of its twelve columns is non-NULL; otherwise it stays
            // null.
            var _tmpLatestReadChapter: Chapter? = null
            if (!_stmt.isNull(_columnIndexOfLatestReadChapterId) || !_stmt.isNull(_columnIndexOfLatestReadBookId) ||
                !_stmt.isNull(_columnIndexOfLatestReadChapterIndex) || !_stmt.isNull(_columnIndexOfLatestReadChapterSort) ||
                !_stmt.isNull(_columnIndexOfLatestReadIsVip) || !_stmt.isNull(_columnIndexOfLatestReadHasPayed) ||
                !_stmt.isNull(_columnIndexOfLatestReadChapterTitle) || !_stmt.isNull(_columnIndexOfLatestReadCreatedTime) ||
                !_stmt.isNull(_columnIndexOfLatestReadChapterWordNum) || !_stmt.isNull(_columnIndexOfLatestReadChapterStatus) ||
                !_stmt.isNull(_columnIndexOfLatestReadUpdatedTime) || !_stmt.isNull(_columnIndexOfLatestReadVersion)) {
              val _tmpChapterId: String = _stmt.getText(_columnIndexOfLatestReadChapterId)
              val _tmpChapterBookId: String = _stmt.getText(_columnIndexOfLatestReadBookId)
              val _tmpChapterIndex: Int = _stmt.getLong(_columnIndexOfLatestReadChapterIndex).toInt()
              val _tmpChapterSort: Int = _stmt.getLong(_columnIndexOfLatestReadChapterSort).toInt()
              val _tmpIsVip: Int = _stmt.getLong(_columnIndexOfLatestReadIsVip).toInt()
              val _tmpHasPayed: Int = _stmt.getLong(_columnIndexOfLatestReadHasPayed).toInt()
              // As with the latest chapter, the title is the only field here that may be NULL.
              var _tmpChapterTitle: String? = null
              if (!_stmt.isNull(_columnIndexOfLatestReadChapterTitle)) {
                _tmpChapterTitle = _stmt.getText(_columnIndexOfLatestReadChapterTitle)
              }
              val _tmpChapterCreatedTime: Long = _stmt.getLong(_columnIndexOfLatestReadCreatedTime)
              val _tmpChapterWordNum: Int = _stmt.getLong(_columnIndexOfLatestReadChapterWordNum).toInt()
              val _tmpChapterStatus: Int = _stmt.getLong(_columnIndexOfLatestReadChapterStatus).toInt()
              val _tmpChapterUpdatedTime: Long = _stmt.getLong(_columnIndexOfLatestReadUpdatedTime)
              val _tmpChapterVersion: Long = _stmt.getLong(_columnIndexOfLatestReadVersion)
              _tmpLatestReadChapter = Chapter(_tmpChapterId, _tmpChapterBookId, _tmpChapterIndex, _tmpChapterSort,
                  _tmpIsVip, _tmpHasPayed, _tmpChapterTitle, _tmpChapterCreatedTime, _tmpChapterWordNum,
                  _tmpChapterStatus, _tmpChapterUpdatedTime, _tmpChapterVersion)
            }
            // BookStory takes its arguments by position, with the category third and the two
            // chapters and the read page last. This call must be updated whenever the
            // constructor's fields are added or moved.
            _result = BookStory(_tmpBookId, _tmpName, _tmpCategory, _tmpImageUrl, _tmpKeywords, _tmpAuthor,
                _tmpIntro, _tmpLanguage, _tmpType, _tmpLayout, _tmpViewCount, _tmpShareCount, _tmpCommentCount,
                _tmpPopularCount, _tmpLikeCount, _tmpLikeStatus, _tmpRatingCount, _tmpHasUpdate,
                _tmpTotalChapterCount, _tmpTotalWordCount, _tmpPublishTime, _tmpCreatedTime, _tmpUpdatedTime,
                _tmpBookStatus, _tmpRecId, _tmpLatestChapterVersion, _tmpLatestChapter, _tmpLatestReadChapter,
                _tmpLatestReadChapterPage)
          }
          // Returning inside try still runs the finally block first. The statement is therefore
          // closed before the BookStory or null reaches the caller, and also when any read above
          // throws.
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // Every mode other than 0 takes this path. Here first must be the OfflineReadingDaoImpl
        // whose insert adapter is used, and second must be the DownloadItem to write.
        val _connection = arg as SQLiteConnection
        (first as OfflineReadingDaoImpl).__insertAdapterOfDownloadItem.insert(_connection, second as DownloadItem)
        // Unit is returned so the callback still yields a value for its Any? result type.
        return Unit
      }
    }
  }
}
