/*
 * Implements VideoDao on a RoomDatabase: looking up one Video by videoId, and inserting, deleting
 * and updating whole Video rows. The three write adapters are built once in init and reused by
 * every call. Each public method hands its work to performBlocking, which supplies a connection;
 * reads run read-only without a transaction, and writes run inside one. Nested values are encoded
 * in the binders and decoded in getVideoById: thumbnail, rates and headers through
 * VideoConverters, newsTag as JSON, and publisher flattened into six columns. The two sides must
 * therefore keep the same columns and encodings.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.converter.VideoConverters
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagListType
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.video.export.data.VideoRates
import com.quadevik.livenews.video.export.data.VideoThumbnail
import com.fenmero.framework.frame.utils.JsonUtils

/**
 * The constructor only stores the database and builds the adapters, so no SQL runs until a DAO
 * method is called.
 */
@Suppress("UNCHECKED_CAST")
class VideoDaoImpl(
  __db: RoomDatabase,
) : VideoDao {
  /**
   * Passed to performBlocking by every method, which supplies the connection that the adapters and
   * the query use.
   */
  val database: RoomDatabase

  /**
   * One VideoConverters instance encodes thumbnail, rates and headers in both binders and decodes
   * them when reading. Rows already stored are decoded with whatever format it has at read time.
   */
  val converters: VideoConverters = VideoConverters()

  /**
   * Writes all 34 columns with INSERT OR REPLACE, so a Video that conflicts with an existing row
   * on a key or unique constraint replaces that row instead of failing.
   */
  val insertAdapter: EntityInsertAdapter<Video>

  /**
   * Deletes by videoId only, so every other field of the passed Video is ignored.
   */
  val deleteAdapter: VideoDeleteAdapter

  /**
   * Rewrites all 34 columns of the row whose videoId matches. UPDATE OR ABORT makes a constraint
   * conflict abort the statement.
   */
  val updateAdapter: EntityDeleteOrUpdateAdapter<Video>

  init {
    this.database = __db
    this.insertAdapter = object : EntityInsertAdapter<Video>() {
      // `from` and `desc` are SQL keywords, which is why the column names are backtick-quoted. The
      // 34 placeholders follow the column list in order.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Video` (`videoId`,`from`,`category`,`description`,`thumbnail`,`rates`,`time`,`duration`,`size`,`width`,`height`,`showTime`,`m3u8Url`,`downloadUrl`,`url`,`shareUrl`,`headers`,`sourceType`,`sourceURL`,`sourceId`,`likeCount`,`commentCount`,`shareCount`,`likeStatus`,`recId`,`createTime`,`state`,`newsTag`,`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter n fills the n-th column named in createQuery. Nullable values are written with
      // bindNull, which getVideoById detects with isNull.
      override fun bind(statement: SQLiteStatement, entity: Video) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.from)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.description)
        // Thumbnail and rates are converted to text only when present; a missing value is stored
        // as NULL without calling the converter.
        val _tmpThumbnail: String? = entity.thumbnail?.let {
          converters.thumbnailToString(it)
        }
        if (_tmpThumbnail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpThumbnail)
        }
        val _tmpRates: String? = entity.rates?.let {
          converters.ratesToString(it)
        }
        if (_tmpRates == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpRates)
        }
        // Long fields are bound directly. Int fields such as width are widened with toLong(),
        // which never loses any value.
        statement.bindLong(7, entity.time)
        statement.bindLong(8, entity.duration)
        statement.bindLong(9, entity.size)
        statement.bindLong(10, entity.width.toLong())
        statement.bindLong(11, entity.height.toLong())
        statement.bindLong(12, entity.showTime.toLong())
        statement.bindText(13, entity.m3u8Url)
        statement.bindText(14, entity.downloadUrl)
        statement.bindText(15, entity.url)
        val _tmpShareUrl: String? = entity.shareUrl
        if (_tmpShareUrl == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpShareUrl)
        }
        // headers is non-null and always stored as converter text, so the reader decodes it
        // without a NULL check.
        val _tmpHeaders: String = converters.headersToString(entity.headers)
        statement.bindText(17, _tmpHeaders)
        statement.bindLong(18, entity.sourceType.toLong())
        statement.bindText(19, entity.sourceURL)
        statement.bindText(20, entity.sourceId)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.commentCount.toLong())
        statement.bindLong(23, entity.shareCount.toLong())
        statement.bindLong(24, entity.likeStatus.toLong())
        val _tmpRecId: String? = entity.recId
        if (_tmpRecId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpRecId)
        }
        statement.bindLong(26, entity.createTime)
        statement.bindLong(27, entity.state.toLong())
        // newsTag is stored as JSON produced by the JsonUtils singleton, and getVideoById parses
        // it back using NewsTagListType.
        val _tmpNewsTag: String? = entity.newsTag?.let {
          JsonUtils.getInstance().toJson(it)
        }
        if (_tmpNewsTag == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpNewsTag)
        }
        // The Publisher is flattened into columns 29 to 34. With no publisher, all six are bound
        // NULL, which lets getVideoById rebuild a null Publisher from a NULL mediaId.
        val _tmpPublisher: Publisher? = entity.publisher
        if (_tmpPublisher != null) {
          statement.bindLong(29, _tmpPublisher.mediaId)
          statement.bindLong(30, _tmpPublisher.createTs)
          statement.bindText(31, _tmpPublisher.desc)
          statement.bindText(32, _tmpPublisher.logo)
          statement.bindText(33, _tmpPublisher.name)
          statement.bindLong(34, _tmpPublisher.followStatus.toLong())
        } else {
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
        }
      }
    }
    this.deleteAdapter = VideoDeleteAdapter()
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<Video>() {
      // Columns 1 to 34 are bound exactly as in insertAdapter, and the 35th placeholder is the
      // WHERE key. A Video with no stored row updates nothing.
      override fun createQuery(): String =
          "UPDATE OR ABORT `Video` SET `videoId` = ?,`from` = ?,`category` = ?,`description` = ?,`thumbnail` = ?,`rates` = ?,`time` = ?,`duration` = ?,`size` = ?,`width` = ?,`height` = ?,`showTime` = ?,`m3u8Url` = ?,`downloadUrl` = ?,`url` = ?,`shareUrl` = ?,`headers` = ?,`sourceType` = ?,`sourceURL` = ?,`sourceId` = ?,`likeCount` = ?,`commentCount` = ?,`shareCount` = ?,`likeStatus` = ?,`recId` = ?,`createTime` = ?,`state` = ?,`newsTag` = ?,`mediaId` = ?,`createTs` = ?,`desc` = ?,`logo` = ?,`name` = ?,`followStatus` = ? WHERE `videoId` = ?"

      // Must stay in step with the insert binder above, since both map the same fields to the same
      // positions.
      override fun bind(statement: SQLiteStatement, entity: Video) {
        statement.bindText(1, entity.videoId)
        statement.bindText(2, entity.from)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.description)
        val _tmpThumbnail: String? = entity.thumbnail?.let {
          converters.thumbnailToString(it)
        }
        if (_tmpThumbnail == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpThumbnail)
        }
        val _tmpRates: String? = entity.rates?.let {
          converters.ratesToString(it)
        }
        if (_tmpRates == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpRates)
        }
        statement.bindLong(7, entity.time)
        statement.bindLong(8, entity.duration)
        statement.bindLong(9, entity.size)
        statement.bindLong(10, entity.width.toLong())
        statement.bindLong(11, entity.height.toLong())
        statement.bindLong(12, entity.showTime.toLong())
        statement.bindText(13, entity.m3u8Url)
        statement.bindText(14, entity.downloadUrl)
        statement.bindText(15, entity.url)
        val _tmpShareUrl: String? = entity.shareUrl
        if (_tmpShareUrl == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpShareUrl)
        }
        val _tmpHeaders: String = converters.headersToString(entity.headers)
        statement.bindText(17, _tmpHeaders)
        statement.bindLong(18, entity.sourceType.toLong())
        statement.bindText(19, entity.sourceURL)
        statement.bindText(20, entity.sourceId)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.commentCount.toLong())
        statement.bindLong(23, entity.shareCount.toLong())
        statement.bindLong(24, entity.likeStatus.toLong())
        val _tmpRecId: String? = entity.recId
        if (_tmpRecId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpRecId)
        }
        statement.bindLong(26, entity.createTime)
        statement.bindLong(27, entity.state.toLong())
        val _tmpNewsTag: String? = entity.newsTag?.let {
          JsonUtils.getInstance().toJson(it)
        }
        if (_tmpNewsTag == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpNewsTag)
        }
        val _tmpPublisher: Publisher? = entity.publisher
        if (_tmpPublisher != null) {
          statement.bindLong(29, _tmpPublisher.mediaId)
          statement.bindLong(30, _tmpPublisher.createTs)
          statement.bindText(31, _tmpPublisher.desc)
          statement.bindText(32, _tmpPublisher.logo)
          statement.bindText(33, _tmpPublisher.name)
          statement.bindLong(34, _tmpPublisher.followStatus.toLong())
        } else {
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
        }
        // The WHERE key is the Video's own videoId, which is also written to column 1, so an
        // update never changes a row's key.
        statement.bindText(35, entity.videoId)
      }
    }
  }

  /**
   * Returns the first row whose videoId equals vid, or null when no such row exists.
   */
  override fun getVideoById(vid: String): Video? {
    // The lowercase table name still matches `Video`, because SQLite compares table names without
    // regard to case.
    val _sql: String =
        "SELECT * FROM video WHERE videoId =?"
    // Runs read-only and outside a transaction. The lambda's last expression, _result, becomes the
    // method's return value.
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, vid)
      try {
        // Every index is looked up by name, so a missing column throws here before any row is
        // read, and the finally block still closes the statement.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfRates: Int = getColumnIndexOrThrow(_stmt, "rates")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfShowTime: Int = getColumnIndexOrThrow(_stmt, "showTime")
        val _columnIndexOfM3u8Url: Int = getColumnIndexOrThrow(_stmt, "m3u8Url")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "downloadUrl")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
        val _columnIndexOfHeaders: Int = getColumnIndexOrThrow(_stmt, "headers")
        val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
        val _columnIndexOfSourceURL: Int = getColumnIndexOrThrow(_stmt, "sourceURL")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfCommentCount: Int = getColumnIndexOrThrow(_stmt, "commentCount")
        val _columnIndexOfShareCount: Int = getColumnIndexOrThrow(_stmt, "shareCount")
        val _columnIndexOfLikeStatus: Int = getColumnIndexOrThrow(_stmt, "likeStatus")
        val _columnIndexOfRecId: Int = getColumnIndexOrThrow(_stmt, "recId")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfNewsTag: Int = getColumnIndexOrThrow(_stmt, "newsTag")
        val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "mediaId")
        val _columnIndexOfCreateTs: Int = getColumnIndexOrThrow(_stmt, "createTs")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFollowStatus: Int = getColumnIndexOrThrow(_stmt, "followStatus")
        val _result: Video?
        if (_stmt.step()) {
          val _tmpVideoId: String
          _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          // The NULL check comes before the converter call, so a NULL column gives a null
          // thumbnail without ever reaching the converter. Rates below follow the same pattern.
          val _tmpThumbnail: VideoThumbnail?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_tmp == null) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = converters.stringToThumbnail(_tmp)
          }
          val _tmpRates: VideoRates?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfRates)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfRates)
          }
          if (_tmp_1 == null) {
            _tmpRates = null
          } else {
            _tmpRates = converters.stringToRates(_tmp_1)
          }
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpWidth: Int
          // width, height, showTime and the counts are narrowed with toInt(), which keeps only the
          // low 32 bits of the stored value.
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpShowTime: Int
          _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
          val _tmpM3u8Url: String
          _tmpM3u8Url = _stmt.getText(_columnIndexOfM3u8Url)
          val _tmpDownloadUrl: String
          _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpShareUrl: String?
          if (_stmt.isNull(_columnIndexOfShareUrl)) {
            _tmpShareUrl = null
          } else {
            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
          }
          // headers has no NULL check, matching the binder, which always writes text.
          val _tmpHeaders: Map<String, String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfHeaders)
          _tmpHeaders = converters.stringToHeaders(_tmp_2)
          val _tmpSourceType: Int
          _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
          val _tmpSourceURL: String
          _tmpSourceURL = _stmt.getText(_columnIndexOfSourceURL)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpCommentCount: Int
          _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount).toInt()
          val _tmpShareCount: Int
          _tmpShareCount = _stmt.getLong(_columnIndexOfShareCount).toInt()
          val _tmpLikeStatus: Int
          _tmpLikeStatus = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
          val _tmpRecId: String?
          if (_stmt.isNull(_columnIndexOfRecId)) {
            _tmpRecId = null
          } else {
            _tmpRecId = _stmt.getText(_columnIndexOfRecId)
          }
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpNewsTag: List<NewsTag>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfNewsTag)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfNewsTag)
          }
          // Both NULL and an empty string give a null tag list. Only non-empty text is passed to
          // the JSON parser.
          if (_tmp_3 == null || _tmp_3.isEmpty()) {
            _tmpNewsTag = null
          } else {
            _tmpNewsTag = JsonUtils.getInstance().fromJson(_tmp_3, NewsTagListType().getType())
          }
          // Whether a Publisher exists depends on mediaId alone. When mediaId is NULL, the other
          // five columns are not read at all; when it is set, they are read as non-null values.
          val _tmpPublisher: Publisher?
          val _tmp_4: Long?
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfMediaId)
          }
          if (_tmp_4 != null) {
            val _tmp_5: Long
            _tmp_5 = _stmt.getLong(_columnIndexOfCreateTs)
            val _tmp_6: String
            _tmp_6 = _stmt.getText(_columnIndexOfDesc)
            val _tmp_7: String
            _tmp_7 = _stmt.getText(_columnIndexOfLogo)
            val _tmp_8: String
            _tmp_8 = _stmt.getText(_columnIndexOfName)
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfFollowStatus).toInt()
            _tmpPublisher = Publisher(_tmp_4, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_9)
          } else {
            _tmpPublisher = null
          }
          // Video takes its arguments by position, and here publisher comes before newsTag. This
          // order must follow the Video constructor, not the column order.
          _result = Video(_tmpVideoId, _tmpFrom, _tmpCategory, _tmpDescription, _tmpThumbnail,
              _tmpRates, _tmpTime, _tmpDuration, _tmpSize, _tmpWidth, _tmpHeight, _tmpShowTime,
              _tmpM3u8Url, _tmpDownloadUrl, _tmpUrl, _tmpShareUrl, _tmpHeaders, _tmpSourceType,
              _tmpSourceURL, _tmpSourceId, _tmpLikeCount, _tmpCommentCount, _tmpShareCount,
              _tmpLikeStatus, _tmpRecId, _tmpCreateTime, _tmpState, _tmpPublisher, _tmpNewsTag)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement on both the found and not-found paths, and also when a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Writes run with read-only set to false and inside a transaction, so the adapter's statement
   * commits or rolls back as a whole.
   */
  override fun insert(video: Video) {
    performBlocking(database, false, true) { _connection ->
      insertAdapter.insert(_connection, video)
    }
  }

  /**
   * Only the videoId of the passed Video matters. The row count returned by handle is dropped, so
   * callers cannot tell whether a row was removed.
   */
  override fun delete(video: Video) {
    performBlocking(database, false, true) { _connection ->
      deleteAdapter.handle(_connection, video)
    }
  }

  /**
   * As with delete, the count of updated rows is discarded, so updating a Video that was never
   * stored leaves the table unchanged and reports nothing.
   */
  override fun update(video: Video) {
    performBlocking(database, false, true) { _connection ->
      updateAdapter.handle(_connection, video)
    }
  }
}
