/*
 * Implements one callback type whose kind number picks among unrelated jobs. The jobs are:
 * finishing a native ad load for the home feed or for the story home screen, closing a detail view
 * with its popup, opening the comment reply route, reading one book with its reading history from
 * the database, and inserting a light operation or a news row. Each instance carries two captured
 * values, first and second, whose types depend on kind and are cast inside the branch, while p1 is
 * the argument given at call time. The ad branches hand the loaded list to the view model inside a
 * StateLambda, clear a busy flag and then start the next load. The database branches work on an
 * SQLiteConnection the caller supplies; they close their own statement but never the connection.
 */
package com.quadevik.livenews.feed.category

import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.BookStoryHistoryDaoImpl
import app.database.LightOperationDao2
import app.database.NewsDaoImpl
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.base.local.location.StateLambda
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.feed.detail.CommonDetailFragment
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.story.export.data.BookTag as NewsTag
import com.quadevik.livenews.story.book.HomeViewModel
import com.quadevik.livenews.story.export.data.BookCategory
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter
import com.fenmero.framework.frame.utils.JsonUtils
import app.story.KeywordListType as NewsTagListType
import com.alibaba.android.arouter.launcher.ARouter as RouteBuilder

/**
 * The kind chooses the branch in invoke, and first and second are fixed at construction and read
 * differently by each branch. A kind paired with values of the wrong types is not caught here; it
 * shows up as a ClassCastException only when invoke runs.
 */
class FeedLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Returns Unit from every branch except kind 4, which returns a BookStory or null. The when
     * has an else branch, so any kind outside 0 to 5, negative ones included, takes the news
     * insert path rather than doing nothing.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 handles a finished native ad load for the home feed. p1 is the list of loaded
            // ads, first is the HomeFeedViewModel.AdRequest that asked for them, and second is the
            // view model that owns the request.
            0 -> {
                val p0 = p1 as List<*>
                val viewModel = second as HomeFeedViewModel
                val aR = first as HomeFeedViewModel.AdRequest
                // The state change is handed to setState as a StateLambda built with kind 2 from
                // the list and the request, not as a ready state object.
                viewModel.setState(StateLambda(2, p0, aR))
                // The loading flag is set to false after setState is called and before refreshAds,
                // so refreshAds runs with this load already marked as finished.
                viewModel.isLoadingAds = false

                viewModel.refreshAds()
                return Unit
            }

            // Kind 1 is a click handler. p1 must be the clicked View, first the
            // CommonDetailFragment and second the PopupWindow shown over it, or the casts throw.
            1 -> {
                val it = p1 as View
                val self = first as CommonDetailFragment
                // The detail is closed first and the popup dismissed second.
                self.closeDetail()
                (second as PopupWindow).dismiss()
                return Unit
            }

            // Kind 2 opens the comment reply screen through the router path "/comment/reply". It
            // passes the clicked NewsComment from first under extra_comment, and the news held by
            // the CommentAdapter in second under extra_news. Both go in as Parcelable extras, so
            // both types must be Parcelable. p1 is not read.
            2 -> {
                val adapter = second as CommentAdapter
                RouteBuilder.getInstance().build("/comment/reply")
                    .withParcelable("extra_comment", first as NewsComment)
                    .withParcelable("extra_news", adapter.news)
                    .navigation()
                return Unit
            }

            // Kind 3 does the same job as kind 0 for the story home screen. p1 is the ad list,
            // first a HomeViewModel.AdRequest and second the HomeViewModel.
            3 -> {
                val list = p1 as List<*>
                val viewModel = second as HomeViewModel
                val adRequest = first as HomeViewModel.AdRequest

                // Logs the returned count next to the request's refresh value. For example, two
                // ads returned for a refresh value of 3 logs current=2, target=3.
                Log.i(
                    "debug_ad_load",
                    "get native ads return:current=${list.size}, target=${adRequest.refresh}"
                )

                // Same pattern as kind 0, but with StateLambda kind 3, so each screen's ad result
                // is handled by its own StateLambda kind.
                viewModel.setState(StateLambda(3, list, adRequest))
                // isRequesting is cleared before processNextAdRequest is called, so the next
                // request starts with the flag already false.
                viewModel.isRequesting = false

                viewModel.processNextAdRequest()
                return Unit
            }

            // Kind 4 loads one BookStory joined with its BookStoryHistory row for the book id in
            // first. second is the BookStoryHistoryDaoImpl and p1 the open connection. Because the
            // join is an inner join, a book with no history row gives no rows, and the result is
            // null.
            4 -> {
                val bookId = first as String
                val selfDao = second as BookStoryHistoryDaoImpl
                val _connection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement =
                    _connection.prepare("SELECT BookStory.*, BookStoryHistory.* FROM BookStoryHistory INNER JOIN BookStory ON BookStoryHistory.bookId = BookStory.bookId WHERE BookStoryHistory.bookId =?")
                try {
                    // SQLite bind indices start at 1. The query's single ? placeholder takes the
                    // book id as text.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, bookId)
                    // Every column position is looked up by name once, before any row is stepped.
                    // getColumnIndexOrThrow throws when the result set lacks that name, so a
                    // renamed column fails at this point rather than partway through reading a
                    // row.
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
                    val _columnIndexOfTotalChapterCount: Int = getColumnIndexOrThrow(
                        _stmt,
                        "totalChapterCount"
                    )
                    val _columnIndexOfTotalWordCount: Int = getColumnIndexOrThrow(_stmt, "totalWordCount")
                    val _columnIndexOfPublishTime: Int = getColumnIndexOrThrow(_stmt, "publishTime")
                    val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
                    val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "updatedTime")
                    val _columnIndexOfBookStatus: Int = getColumnIndexOrThrow(_stmt, "bookStatus")
                    val _columnIndexOfRecId: Int = getColumnIndexOrThrow(_stmt, "recId")
                    val _columnIndexOfLatestChapterVersion: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latestChapterVersion"
                    )
                    val _columnIndexOfLatestReadChapterPage: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latestReadChapterPage"
                    )
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                    val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
                    val _columnIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "imgUrl")
                    // Columns of the embedded latest chapter carry the prefix "latest" in front of
                    // the Chapter field name, so chapterId becomes latestchapterId. The latest
                    // read chapter further down uses "latest_read", which gives
                    // latest_readchapterId.
                    val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "latestchapterId")
                    val _columnIndexOfBookId_1: Int = getColumnIndexOrThrow(_stmt, "latestbookId")
                    val _columnIndexOfChapterIndex: Int = getColumnIndexOrThrow(_stmt, "latestchapterIndex")
                    val _columnIndexOfChapterSort: Int = getColumnIndexOrThrow(_stmt, "latestchapterSort")
                    val _columnIndexOfIsVip: Int = getColumnIndexOrThrow(_stmt, "latestisVip")
                    val _columnIndexOfHasPayed: Int = getColumnIndexOrThrow(_stmt, "latesthasPayed")
                    val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "latestchapterTitle")
                    val _columnIndexOfCreatedTime_1: Int = getColumnIndexOrThrow(_stmt, "latestcreatedTime")
                    val _columnIndexOfChapterWordNum: Int = getColumnIndexOrThrow(_stmt, "latestchapterWordNum")
                    val _columnIndexOfChapterStatus: Int = getColumnIndexOrThrow(_stmt, "latestchapterStatus")
                    val _columnIndexOfUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt, "latestupdatedTime")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "latestversion")
                    val _columnIndexOfChapterId_1: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterId")
                    val _columnIndexOfBookId_2: Int = getColumnIndexOrThrow(_stmt, "latest_readbookId")
                    val _columnIndexOfChapterIndex_1: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latest_readchapterIndex"
                    )
                    val _columnIndexOfChapterSort_1: Int = getColumnIndexOrThrow(_stmt, "latest_readchapterSort")
                    val _columnIndexOfIsVip_1: Int = getColumnIndexOrThrow(_stmt, "latest_readisVip")
                    val _columnIndexOfHasPayed_1: Int = getColumnIndexOrThrow(_stmt, "latest_readhasPayed")
                    val _columnIndexOfChapterTitle_1: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latest_readchapterTitle"
                    )
                    val _columnIndexOfCreatedTime_2: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latest_readcreatedTime"
                    )
                    val _columnIndexOfChapterWordNum_1: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latest_readchapterWordNum"
                    )
                    val _columnIndexOfChapterStatus_1: Int = getColumnIndexOrThrow(
                        _stmt,
                        "latest_readchapterStatus"
                    )
                    val _columnIndexOfUpdatedTime_2: Int = getColumnIndexOrThrow(_stmt, "latest_readupdatedTime")
                    val _columnIndexOfVersion_1: Int = getColumnIndexOrThrow(_stmt, "latest_readversion")
                    // _result is assigned exactly once, in one of the two branches below.
                    val _result: BookStory?
                    if (_stmt.step()) {
                        val _tmpBookId: String
                        _tmpBookId = _stmt.getText(_columnIndexOfBookId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // Nullable text columns are tested with isNull before reading. Non-null
                        // columns such as name are read with getText directly.
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_columnIndexOfImageUrl)) _tmpImageUrl = null else {
                            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                        }
                        val _tmpKeywords: String?
                        if (_stmt.isNull(_columnIndexOfKeywords)) _tmpKeywords = null else {
                            _tmpKeywords = _stmt.getText(_columnIndexOfKeywords)
                        }
                        val _tmp = selfDao.__db
                        val _tmpTagList: List<NewsTag>?
                        if (_tmpKeywords == null || _tmpKeywords.length == 0) _tmpTagList = null else {
                            _tmpTagList =
                                JsonUtils.getInstance()
                                    .fromJson(_tmpKeywords, NewsTagListType().type) as List<NewsTag>
                        }
                        val _tmpAuthor: String
                        _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        val _tmpIntro: String
                        _tmpIntro = _stmt.getText(_columnIndexOfIntro)
                        val _tmpLanguage: String
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                        val _tmpType: Int
                        // Whole-number columns are read as Long and narrowed with toInt, which
                        // keeps only the low 32 bits. A stored value of 4294967301 would come back
                        // as 5.
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpLayout: Int
                        _tmpLayout = _stmt.getLong(_columnIndexOfLayout).toInt()
                        val _tmpViewCount: Int
                        _tmpViewCount = _stmt.getLong(_columnIndexOfViewCount).toInt()
                        val _tmpShareCount: Int
                        _tmpShareCount = _stmt.getLong(_columnIndexOfShareCount).toInt()
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount).toInt()
                        val _tmpPopularCount: Int
                        _tmpPopularCount = _stmt.getLong(_columnIndexOfPopularCount).toInt()
                        val _tmpLikeCount: Int
                        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                        val _tmpLikeStatus: Int
                        _tmpLikeStatus = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
                        val _tmpRatingCount: Float
                        // ratingCount is stored as a real number, read as a Double and narrowed to
                        // Float.
                        _tmpRatingCount = _stmt.getDouble(_columnIndexOfRatingCount).toFloat()
                        val _tmpHasUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfHasUpdate).toInt()
                        // Any non-zero value counts as true. A stored 0 gives false, and 1 or 2
                        // both give true.
                        _tmpHasUpdate = _tmp_2 != 0
                        val _tmpTotalChapterCount: Int
                        _tmpTotalChapterCount =
                            _stmt.getLong(_columnIndexOfTotalChapterCount).toInt()
                        val _tmpTotalWordCount: Int
                        _tmpTotalWordCount =
                            _stmt.getLong(_columnIndexOfTotalWordCount).toInt()
                        val _tmpPublishTime: Long
                        // The three time columns stay Long and are not narrowed.
                        _tmpPublishTime = _stmt.getLong(_columnIndexOfPublishTime)
                        val _tmpCreatedTime: Long
                        _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
                        val _tmpUpdatedTime: Long
                        _tmpUpdatedTime = _stmt.getLong(_columnIndexOfUpdatedTime)
                        val _tmpBookStatus: Int
                        _tmpBookStatus = _stmt.getLong(_columnIndexOfBookStatus).toInt()
                        // recId is nullable, like imageUrl and keywords, and is tested with isNull
                        // the same way.
                        val _tmpRecId: String?
                        if (_stmt.isNull(_columnIndexOfRecId)) _tmpRecId = null else {
                            _tmpRecId = _stmt.getText(_columnIndexOfRecId)
                        }
                        val _tmpLatestChapterVersion: Int
                        _tmpLatestChapterVersion =
                            _stmt.getLong(_columnIndexOfLatestChapterVersion).toInt()
                        // latestReadChapterPage stays null when the column is NULL, so a missing
                        // page is kept apart from page 0.
                        val _tmpLatestReadChapterPage: Int?
                        if (_stmt.isNull(_columnIndexOfLatestReadChapterPage)) _tmpLatestReadChapterPage =
                            null else _tmpLatestReadChapterPage =
                            _stmt.getLong(_columnIndexOfLatestReadChapterPage).toInt()
                        // The category is null only when all three category columns are NULL. If
                        // at least one of them holds a value, all three are read with getText and
                        // a BookCategory is built from them.
                        val _tmpCategory: BookCategory?
                        if (
                            _stmt.isNull(_columnIndexOfCategoryId)
                            &&
                            _stmt.isNull(_columnIndexOfCategoryName)
                            &&
                            _stmt.isNull(_columnIndexOfImgUrl)
                        ) {
                            _tmpCategory = null
                        } else {
                            val _tmpId: String
                            _tmpId = _stmt.getText(_columnIndexOfCategoryId)
                            val _tmpName_1: String
                            _tmpName_1 = _stmt.getText(_columnIndexOfCategoryName)
                            val _tmpImageUrl_1: String
                            _tmpImageUrl_1 = _stmt.getText(_columnIndexOfImgUrl)
                            _tmpCategory = BookCategory(_tmpId, _tmpName_1, _tmpImageUrl_1)
                        }
                        // The latest chapter follows the same rule over its twelve latest-prefixed
                        // columns. It is null only when every one of them is NULL; otherwise all
                        // twelve are read.
                        val _tmpLatestChapter: Chapter?
                        if (
                            _stmt.isNull(_columnIndexOfChapterId)
                            &&
                            _stmt.isNull(_columnIndexOfBookId_1)
                            &&
                            _stmt.isNull(_columnIndexOfChapterIndex)
                            &&
                            _stmt.isNull(_columnIndexOfChapterSort)
                            &&
                            _stmt.isNull(_columnIndexOfIsVip)
                            &&
                            _stmt.isNull(_columnIndexOfHasPayed)
                            &&
                            _stmt.isNull(_columnIndexOfChapterTitle)
                            &&
                            _stmt.isNull(_columnIndexOfCreatedTime_1)
                            &&
                            _stmt.isNull(_columnIndexOfChapterWordNum)
                            &&
                            _stmt.isNull(_columnIndexOfChapterStatus)
                            &&
                            _stmt.isNull(_columnIndexOfUpdatedTime_1)
                            &&
                            _stmt.isNull(_columnIndexOfVersion)
                        ) {
                            _tmpLatestChapter = null
                        } else {
                            val _tmpChapterId: String
                            _tmpChapterId = _stmt.getText(_columnIndexOfChapterId)
                            val _tmpBookId_1: String
                            _tmpBookId_1 = _stmt.getText(_columnIndexOfBookId_1)
                            val _tmpChapterIndex: Int
                            _tmpChapterIndex =
                                _stmt.getLong(_columnIndexOfChapterIndex).toInt()
                            val _tmpChapterSort: Int
                            _tmpChapterSort =
                                _stmt.getLong(_columnIndexOfChapterSort).toInt()
                            val _tmpIsVip: Int
                            _tmpIsVip = _stmt.getLong(_columnIndexOfIsVip).toInt()
                            val _tmpHasPayed: Int
                            _tmpHasPayed = _stmt.getLong(_columnIndexOfHasPayed).toInt()
                            // Inside a chapter that exists, only the title is tested with isNull;
                            // the other eleven fields are read without a check.
                            val _tmpChapterTitle: String?
                            if (_stmt.isNull(_columnIndexOfChapterTitle)) _tmpChapterTitle =
                                null else _tmpChapterTitle =
                                _stmt.getText(_columnIndexOfChapterTitle)
                            val _tmpCreatedTime_1: Long
                            _tmpCreatedTime_1 = _stmt.getLong(_columnIndexOfCreatedTime_1)
                            val _tmpChapterWordNum: Int
                            _tmpChapterWordNum =
                                _stmt.getLong(_columnIndexOfChapterWordNum).toInt()
                            val _tmpChapterStatus: Int
                            _tmpChapterStatus =
                                _stmt.getLong(_columnIndexOfChapterStatus).toInt()
                            val _tmpUpdatedTime_1: Long
                            _tmpUpdatedTime_1 = _stmt.getLong(_columnIndexOfUpdatedTime_1)
                            val _tmpVersion: Long
                            // version stays a Long, like the two chapter time fields. The
                            // chapter's other whole-number fields are narrowed to Int.
                            _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                            _tmpLatestChapter = Chapter(
                                _tmpChapterId,
                                _tmpBookId_1,
                                _tmpChapterIndex,
                                _tmpChapterSort,
                                _tmpIsVip,
                                _tmpHasPayed,
                                _tmpChapterTitle,
                                _tmpCreatedTime_1,
                                _tmpChapterWordNum,
                                _tmpChapterStatus,
                                _tmpUpdatedTime_1,
                                _tmpVersion
                            )
                        }
                        // The same all-NULL rule decides the latest read chapter, this time over
                        // the twelve latest_read columns.
                        val _tmpLatestReadChapter: Chapter?
                        if (
                            _stmt.isNull(_columnIndexOfChapterId_1)
                            &&
                            _stmt.isNull(_columnIndexOfBookId_2)
                            &&
                            _stmt.isNull(_columnIndexOfChapterIndex_1)
                            &&
                            _stmt.isNull(_columnIndexOfChapterSort_1)
                            &&
                            _stmt.isNull(_columnIndexOfIsVip_1)
                            &&
                            _stmt.isNull(_columnIndexOfHasPayed_1)
                            &&
                            _stmt.isNull(_columnIndexOfChapterTitle_1)
                            &&
                            _stmt.isNull(_columnIndexOfCreatedTime_2)
                            &&
                            _stmt.isNull(_columnIndexOfChapterWordNum_1)
                            &&
                            _stmt.isNull(_columnIndexOfChapterStatus_1)
                            &&
                            _stmt.isNull(_columnIndexOfUpdatedTime_2)
                            &&
                            _stmt.isNull(_columnIndexOfVersion_1)
                        ) {
                            _tmpLatestReadChapter = null
                        } else {
                            val _tmpChapterId_1: String
                            _tmpChapterId_1 = _stmt.getText(_columnIndexOfChapterId_1)
                            val _tmpBookId_2: String
                            _tmpBookId_2 = _stmt.getText(_columnIndexOfBookId_2)
                            val _tmpChapterIndex_1: Int
                            _tmpChapterIndex_1 =
                                _stmt.getLong(_columnIndexOfChapterIndex_1).toInt()
                            val _tmpChapterSort_1: Int
                            _tmpChapterSort_1 =
                                _stmt.getLong(_columnIndexOfChapterSort_1).toInt()
                            val _tmpIsVip_1: Int
                            _tmpIsVip_1 = _stmt.getLong(_columnIndexOfIsVip_1).toInt()
                            val _tmpHasPayed_1: Int
                            _tmpHasPayed_1 = _stmt.getLong(_columnIndexOfHasPayed_1).toInt()
                            val _tmpChapterTitle_1: String?
                            if (_stmt.isNull(_columnIndexOfChapterTitle_1)) _tmpChapterTitle_1 =
                                null else _tmpChapterTitle_1 =
                                _stmt.getText(_columnIndexOfChapterTitle_1)
                            val _tmpCreatedTime_2: Long
                            _tmpCreatedTime_2 = _stmt.getLong(_columnIndexOfCreatedTime_2)
                            val _tmpChapterWordNum_1: Int
                            _tmpChapterWordNum_1 =
                                _stmt.getLong(_columnIndexOfChapterWordNum_1).toInt()
                            val _tmpChapterStatus_1: Int
                            _tmpChapterStatus_1 =
                                _stmt.getLong(_columnIndexOfChapterStatus_1).toInt()
                            val _tmpUpdatedTime_2: Long
                            _tmpUpdatedTime_2 = _stmt.getLong(_columnIndexOfUpdatedTime_2)
                            val _tmpVersion_1: Long
                            _tmpVersion_1 = _stmt.getLong(_columnIndexOfVersion_1)
                            _tmpLatestReadChapter = Chapter(
                                _tmpChapterId_1,
                                _tmpBookId_2,
                                _tmpChapterIndex_1,
                                _tmpChapterSort_1,
                                _tmpIsVip_1,
                                _tmpHasPayed_1,
                                _tmpChapterTitle_1,
                                _tmpCreatedTime_2,
                                _tmpChapterWordNum_1,
                                _tmpChapterStatus_1,
                                _tmpUpdatedTime_2,
                                _tmpVersion_1
                            )
                        }
                        // The arguments are positional, so their order must match the BookStory
                        // constructor. The category goes in third even though it is read after the
                        // count and time columns.
                        _result = BookStory(
                            _tmpBookId,
                            _tmpName,
                            _tmpCategory,
                            _tmpImageUrl,
                            _tmpTagList,
                            _tmpAuthor,
                            _tmpIntro,
                            _tmpLanguage,
                            _tmpType,
                            _tmpLayout,
                            _tmpViewCount,
                            _tmpShareCount,
                            _tmpCommentCount,
                            _tmpPopularCount,
                            _tmpLikeCount,
                            _tmpLikeStatus,
                            _tmpRatingCount,
                            _tmpHasUpdate,
                            _tmpTotalChapterCount,
                            _tmpTotalWordCount,
                            _tmpPublishTime,
                            _tmpCreatedTime,
                            _tmpUpdatedTime,
                            _tmpBookStatus,
                            _tmpRecId,
                            _tmpLatestChapterVersion,
                            _tmpLatestChapter,
                            _tmpLatestReadChapter,
                            _tmpLatestReadChapterPage
                        )
                    } else {
                        // When no row matches, the result is null and no exception is thrown.
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed on every way out of the block, including a throw
                    // from a column lookup or from the JSON parse. The connection stays open for
                    // the caller.
                    _stmt.close()
                }
            }

            // Kind 5 inserts the LightOperation in second through the insert adapter of the
            // LightOperationDao2 in first, on the connection passed as p1.
            5 -> {
                val __connection = p1 as SQLiteConnection
                val __dao = first as LightOperationDao2
                val entity = second as LightOperation
                __dao.insertAdapter.insert(__connection, entity)
                return Unit
            }

            else -> {
                // Every other kind, negative ones included, inserts the News in second through the
                // NewsDaoImpl's news insert adapter, on the connection in p1. What happens on a
                // duplicate row is decided by that adapter.
                val _connection = p1 as SQLiteConnection
                val newsDao = first as NewsDaoImpl
                val news = second as News
                newsDao.insertNewsAdapter.insert(_connection, news)
                return Unit
            }
        }
    }
}
