/*
 * Reads one page of collected news by joining NewsCollect to News, keeping collections strictly
 * older than a given time, and returning at most ten News rows, newest collection first. It is a
 * function of a SQLite connection, so it can be handed wherever a connection block is expected. It
 * prepares the statement and binds the time. It resolves every column index once by name, then
 * steps row by row, building a News with its embedded Publisher. The statement is closed on both
 * success and failure.
 */
package app.database
import viewholder.fragmentBinding

import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.sqlite.SQLiteConnection as StatementPreparer
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.Publisher
import androidx.room.util.getColumnIndexOrThrow

/**
 * collectionTime is the exclusive upper bound of the page. converters supplies the newsTag
 * text-to-list conversion through its converters property.
 */
class NewsCollectQuery(val collectionTime: Long, val converters: NewsCollectDao) : Function1<StatementPreparer, List<News>> {

    override fun invoke(connection: StatementPreparer): List<News> {
        // The strict < with DESC order and LIMIT 10 gives keyset paging. Passing the collection
        // time of a page's last item fetches the next ten older ones: a page ending at 1000 is
        // followed by rows with times of 999 and below. Only News columns are selected.
        val _stmt: SqlStatement = connection.prepare("SELECT News.* FROM  NewsCollect INNER JOIN News ON NewsCollect.newsId = News.newsId WHERE NewsCollect.collectionTime <? ORDER BY NewsCollect.collectionTime DESC LIMIT 10")
        // try/finally closes the statement even when a column lookup or a read throws.
        try {
            var _argIndex = 1
            // Placeholder indices are 1-based, and this is the only argument.
            _stmt.bindLong(_argIndex, collectionTime)
            // Indices are looked up once before the loop. getColumnIndexOrThrow throws if the
            // result lacks a column, so a renamed column fails here rather than reading the wrong
            // data.
            val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "newsId")
            val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _columnIndexOfPublishTime: Int = getColumnIndexOrThrow(_stmt, "publishTime")
            val _columnIndexOfOrderTs: Int = getColumnIndexOrThrow(_stmt, "orderTs")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
            val _columnIndexOfDealUrl: Int = getColumnIndexOrThrow(_stmt, "dealUrl")
            val _columnIndexOfOriginUrl: Int = getColumnIndexOrThrow(_stmt, "originUrl")
            val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
            val _columnIndexOfShowTime: Int = getColumnIndexOrThrow(_stmt, "showTime")
            val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
            val _columnIndexOfViewCount: Int = getColumnIndexOrThrow(_stmt, "viewCount")
            val _columnIndexOfLikeStatus: Int = getColumnIndexOrThrow(_stmt, "likeStatus")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfReadMode: Int = getColumnIndexOrThrow(_stmt, "readMode")
            val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
            val _columnIndexOfCommentNum: Int = getColumnIndexOrThrow(_stmt, "commentNum")
            val _columnIndexOfShareNum: Int = getColumnIndexOrThrow(_stmt, "shareNum")
            val _columnIndexOfIsCollection: Int = getColumnIndexOrThrow(_stmt, "isCollection")
            val _columnIndexOfRecId: Int = getColumnIndexOrThrow(_stmt, "recId")
            val _columnIndexOfNewsTag: Int = getColumnIndexOrThrow(_stmt, "newsTag")
            val _columnIndexOfCollectionTime: Int = getColumnIndexOrThrow(_stmt, "collectionTime")
            // mediaId through followStatus are the embedded Publisher's columns, stored in the
            // News row itself.
            val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "mediaId")
            val _columnIndexOfCreateTs: Int = getColumnIndexOrThrow(_stmt, "createTs")
            val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
            val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfFollowStatus: Int = getColumnIndexOrThrow(_stmt, "followStatus")
            // No matching rows yields an empty list, never null.
            val _result = ArrayList<News>()
            // step returns true while another row is available and false once the rows run out.
            while (_stmt.step()) {
                val _item: News

                // Columns mapped to non-null Kotlin types are read directly. Nullable ones below
                // test isNull first so that SQL NULL becomes Kotlin null.
                val _tmpNewsId: String = _stmt.getText(_columnIndexOfNewsId)
                val _tmpCategory: String = _stmt.getText(_columnIndexOfCategory)
                val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpPublishTime: Long = _stmt.getLong(_columnIndexOfPublishTime)
                val _tmpOrderTs: Long = _stmt.getLong(_columnIndexOfOrderTs)
                val _tmpOrderId: String = _stmt.getText(_columnIndexOfOrderId)
                val _tmpDealUrl: String = _stmt.getText(_columnIndexOfDealUrl)
                val _tmpOriginUrl: String?
                if (_stmt.isNull(_columnIndexOfOriginUrl)) {
                    _tmpOriginUrl = null
                } else {
                    _tmpOriginUrl = _stmt.getText(_columnIndexOfOriginUrl)
                }
                val _tmpShareUrl: String?
                if (_stmt.isNull(_columnIndexOfShareUrl)) {
                    _tmpShareUrl = null
                } else {
                    _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                }
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits: 4294967297 becomes 1.
                val _tmpShowTime: Int = _stmt.getLong(_columnIndexOfShowTime).toInt()
                val _tmpLikeCount: Int = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                val _tmpViewCount: Int = _stmt.getLong(_columnIndexOfViewCount).toInt()
                val _tmpLikeStatus: Int = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
                val _tmpType: Int?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                }
                val _tmpReadMode: Int?
                if (_stmt.isNull(_columnIndexOfReadMode)) {
                    _tmpReadMode = null
                } else {
                    _tmpReadMode = _stmt.getLong(_columnIndexOfReadMode).toInt()
                }
                val _tmpLayout: Int?
                if (_stmt.isNull(_columnIndexOfLayout)) {
                    _tmpLayout = null
                } else {
                    _tmpLayout = _stmt.getLong(_columnIndexOfLayout).toInt()
                }
                val _tmpCommentNum: Int?
                if (_stmt.isNull(_columnIndexOfCommentNum)) {
                    _tmpCommentNum = null
                } else {
                    _tmpCommentNum = _stmt.getLong(_columnIndexOfCommentNum).toInt()
                }
                val _tmpShareNum: Int?
                if (_stmt.isNull(_columnIndexOfShareNum)) {
                    _tmpShareNum = null
                } else {
                    _tmpShareNum = _stmt.getLong(_columnIndexOfShareNum).toInt()
                }
                val _tmpIsCollection: Int = _stmt.getLong(_columnIndexOfIsCollection).toInt()
                val _tmpRecId: String?
                if (_stmt.isNull(_columnIndexOfRecId)) {
                    _tmpRecId = null
                } else {
                    _tmpRecId = _stmt.getText(_columnIndexOfRecId)
                }
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfNewsTag)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfNewsTag)
                }
                // The raw newsTag text, including the null case, is handed to stringToIntList to
                // produce the tag list.
                val _tmpNewsTag: List<com.quadevik.livenews.feed.export.data.NewsTag>? = converters.converters.stringToIntList(_tmp)
                // Because only News.* is selected, this reads the News table's own collectionTime
                // column, not NewsCollect's.
                val _tmpCollectedAt: Long = _stmt.getLong(_columnIndexOfCollectionTime)
                val _tmpPublisher: Publisher?
                // The embedded publisher is null only when all of its columns are null
                if (_stmt.isNull(_columnIndexOfMediaId) && _stmt.isNull(_columnIndexOfCreateTs) && _stmt.isNull(_columnIndexOfDesc) && _stmt.isNull(_columnIndexOfLogo) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfFollowStatus)) {
                    _tmpPublisher = null
                } else {
                    val _tmpMediaId: Long = _stmt.getLong(_columnIndexOfMediaId)
                    val _tmpCreateTs: Long = _stmt.getLong(_columnIndexOfCreateTs)
                    val _tmpDesc: String = _stmt.getText(_columnIndexOfDesc)
                    val _tmpLogo: String = _stmt.getText(_columnIndexOfLogo)
                    val _tmpName: String = _stmt.getText(_columnIndexOfName)
                    val _tmpFollowStatus: Int = _stmt.getLong(_columnIndexOfFollowStatus).toInt()
                    _tmpPublisher = Publisher(_tmpMediaId, _tmpCreateTs, _tmpDesc, _tmpLogo, _tmpName, _tmpFollowStatus)
                }
                // Arguments are positional in News's constructor order: publisher comes before
                // newsTag, and collection time is last. Reordering either side can silently swap
                // values of the same type.
                _item = News(_tmpNewsId, _tmpCategory, _tmpTitle, _tmpDescription, _tmpImageUrl, _tmpPublishTime, _tmpOrderTs, _tmpOrderId, _tmpDealUrl, _tmpOriginUrl, _tmpShareUrl, _tmpShowTime, _tmpLikeCount, _tmpViewCount, _tmpLikeStatus, _tmpType, _tmpReadMode, _tmpLayout, _tmpCommentNum, _tmpShareNum, _tmpIsCollection, _tmpRecId, _tmpPublisher, _tmpNewsTag, _tmpCollectedAt)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing here releases the prepared statement whether the loop completed or threw.
            _stmt.close()
        }
    }
}
