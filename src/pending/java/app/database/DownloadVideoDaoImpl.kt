package app.database

import androidx.datastore.preferences.protobuf.m_2
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.discover.ui.DiscoverAction
import app.feed.ui.VideoLoadAction
import app.report.VideoConverters
import app.sqlite.SqlStatement
import com.fenmero.framework.frame.utils.InsertVideoAction
import com.quadevik.livenews.discover.type.DiscoverTypeUpdate
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.feed.notification.DownloadVideoPagingAction
import com.quadevik.livenews.video.detail.UpdateVideoInfoAction
import com.quadevik.livenews.video.export.data.DownloadVideo

class DownloadVideoDaoImpl(
    val db: RoomDatabase,
) : DownloadVideoDao {
    val converters = VideoConverters()
    val insertVideoAdapter = object : m_2<DownloadVideo>(4) {
        // `from` and `desc` are SQL keywords, so the column names must stay back-quoted. The 38
        // columns match 38 placeholders and the bind positions in a() one to one.
        public override fun e(): String =
            "INSERT OR REPLACE INTO `DownloadVideo` (`videoId`,`from`,`category`,`description`,`thumbnail`,`rates`,`time`,`duration`,`size`,`width`,`height`,`showTime`,`m3u8Url`,`downloadUrl`,`url`,`shareUrl`,`headers`,`sourceType`,`sourceURL`,`sourceId`,`likeCount`,`commentCount`,`shareCount`,`likeStatus`,`recId`,`createTime`,`state`,`underEdit`,`status`,`currentOffset`,`totalLength`,`storeUri`,`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        public override fun a(statement: SqlStatement, entity: DownloadVideo) {
            statement.bindString(1, entity.videoId)
            statement.bindString(2, entity.from)
            statement.bindString(3, entity.category)
            statement.bindString(4, entity.description)
            val _tmp: String? = entity.thumbnail?.let { VideoConverters.fromThumbnail(it) }
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmp)
            }
            val _tmp_1: String? = entity.rates?.let { VideoConverters.fromRates(it) }
            if (_tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmp_1)
            }
            // time, width and height are Ints widened to Long for binding. The stored value is
            // unchanged.
            statement.bindLong(7, entity.time.toLong())
            statement.bindLong(8, entity.duration)
            statement.bindLong(9, entity.size)
            statement.bindLong(10, entity.width.toLong())
            statement.bindLong(11, entity.height.toLong())
            statement.bindLong(12, entity.showTime)
            statement.bindString(13, entity.m3u8Url)
            statement.bindString(14, entity.downloadUrl)
            statement.bindString(15, entity.url)
            val _tmpShareUrl: String? = entity.shareUrl
            if (_tmpShareUrl == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, _tmpShareUrl)
            }
            // headers is always converted and bound as a string. thumbnail and rates become NULL
            // when absent.
            statement.bindString(17, VideoConverters.fromHeaders(entity.headers))
            statement.bindLong(18, entity.sourceType.toLong())
            statement.bindString(19, entity.sourceURL)
            statement.bindString(20, entity.sourceId)
            statement.bindLong(21, entity.likeCount)
            statement.bindLong(22, entity.commentCount)
            statement.bindLong(23, entity.shareCount)
            statement.bindLong(24, entity.likeStatus.toLong())
            val _tmpRecId: String? = entity.recId
            if (_tmpRecId == null) {
                statement.bindNull(25)
            } else {
                statement.bindString(25, _tmpRecId)
            }
            statement.bindLong(26, entity.createTime)
            statement.bindLong(27, entity.state.toLong())
            // underEdit is stored as an integer: true binds 1 and false binds 0.
            val _tmp_2: Int = if (entity.underEdit) 1 else 0
            statement.bindLong(28, _tmp_2.toLong())
            statement.bindLong(29, entity.status.toLong())
            statement.bindLong(30, entity.currentOffset)
            statement.bindLong(31, entity.totalLength)
            statement.bindString(32, entity.storeUri)
            // Without a publisher, all six publisher columns, mediaId through followStatus, are
            // NULL. With one, all six are filled.
            val _tmpPublisher: Publisher? = entity.publisher
            if (_tmpPublisher != null) {
                statement.bindLong(33, _tmpPublisher.mediaId.toLong())
                statement.bindLong(34, _tmpPublisher.createTs)
                statement.bindString(35, _tmpPublisher.desc)
                statement.bindString(36, _tmpPublisher.logo)
                statement.bindString(37, _tmpPublisher.name)
                statement.bindLong(38, _tmpPublisher.followStatus.toLong())
            } else {
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
            }
        }
    }

    val deleteVideoAdapter = object : m_2<DownloadVideo>(3) {
        // The delete matches on videoId alone. Other fields of the passed DownloadVideo are
        // ignored.
        public override fun e(): String = "DELETE FROM `DownloadVideo` WHERE `videoId` = ?"

        public override fun a(statement: SqlStatement, entity: DownloadVideo) {
            statement.bindString(1, entity.videoId)
        }
    }

    /**
     * The lookup passes isReadOnly = true and runs outside a transaction. Writes below pass false
     * and true.
     */
    public override fun findVideo(id: String): DownloadVideo? =
        performBlocking(db, true, false, VideoLoadAction(2, id, this))

    override fun updateVideoInfo(
        state: Int,
        id: String,
        storeUri: String?,
    ) {
        performBlocking(db, false, true, UpdateVideoInfoAction(storeUri, state, 1, id))
    }

    override fun insertVideo(video: DownloadVideo?): Long =
        performBlocking(db, false, true, InsertVideoAction(1, this, video))

    override fun getPagingSource(state: Int): androidx.room.w_2<*> {
        val tracker: InvalidationTracker = db.invalidationTracker
        // DownloadVideo is the only table named. The same array goes to the tracker and to the
        // returned source.
        val tableNames = arrayOf("DownloadVideo")
        val computeFunction = DownloadVideoPagingAction(state, this)
        tracker.c.h(tableNames)
        val container: androidx.room.j_2 = tracker.h
        return androidx.room.w_2(container.d as RoomDatabase, container, tableNames, computeFunction)
    }

    override fun updateProgress(
        totalLength: Long,
        id: String,
        currentOffset: Long,
        status: Int,
    ) {
        // This method takes totalLength, id, currentOffset, status. The action binds them in its
        // own order: status, totalLength, currentOffset, videoId.
        performBlocking(db, false, true, UpdateVideoStatusAction(totalLength, id, currentOffset, status))
    }

    override fun deleteVideo(video: DownloadVideo) {
        performBlocking(db, false, true, DiscoverAction(2, this, video))
    }

    override fun updateState(state: Int, id: String) {
        performBlocking(db, false, true, DiscoverTypeUpdate(state, 1, id))
    }
}
