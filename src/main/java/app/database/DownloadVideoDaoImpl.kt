/*
 * Implements download-video data access on a Room database. Each write call runs its statement
 * inside performBlocking with a write transaction, and each read runs read-only without one.
 * Inserts go through insertVideoAdapter, which flattens a DownloadVideo, including its optional
 * Publisher and converter-encoded fields, into 38 positional parameters. Deletes match on videoId
 * only. Status and progress updates write a few columns by videoId, and getPagingSource returns
 * LiveData that Room's invalidation tracker recomputes whenever the DownloadVideo table changes.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.converter.VideoConverters
import app.feed.ui.VideoLoadAction
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.video.export.data.DownloadVideo

class DownloadVideoDaoImpl(
    val db: RoomDatabase,
) : DownloadVideoDao {
    /**
     * Handed to DownloadVideosQuery to decode rows; the insert binder below calls VideoConverters'
     * functions through the type instead of this instance.
     */
    val converters = VideoConverters()
    /**
     * INSERT OR REPLACE makes a row that conflicts on a unique key be deleted and rewritten, so
     * inserting the same video twice leaves one row holding the newer values.
     */
    val insertVideoAdapter = object : EntityInsertAdapter<DownloadVideo>() {
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DownloadVideo` (`videoId`,`from`,`category`,`description`,`thumbnail`,`rates`,`time`,`duration`,`size`,`width`,`height`,`showTime`,`m3u8Url`,`downloadUrl`,`url`,`shareUrl`,`headers`,`sourceType`,`sourceURL`,`sourceId`,`likeCount`,`commentCount`,`shareCount`,`likeStatus`,`recId`,`createTime`,`state`,`underEdit`,`status`,`currentOffset`,`totalLength`,`storeUri`,`mediaId`,`createTs`,`desc`,`logo`,`name`,`followStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes follow the column list in createQuery one to one, 1 for videoId
        // through 38 for followStatus, so adding or reordering a column means shifting every index
        // after it.
        public override fun bind(statement: SqlStatement, entity: DownloadVideo) {
            statement.bindText(1, entity.videoId)
            statement.bindText(2, entity.from)
            statement.bindText(3, entity.category)
            statement.bindText(4, entity.description)
            // thumbnail and rates are stored as text produced by VideoConverters; a null object is
            // bound as SQL NULL instead of being passed to the converter.
            val _tmp: String? = entity.thumbnail?.let { VideoConverters.fromThumbnail(it) }
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp)
            }
            val _tmp_1: String? = entity.rates?.let { VideoConverters.fromRates(it) }
            if (_tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmp_1)
            }
            // Int fields are widened with toLong because the statement binds integers only as
            // Long.
            statement.bindLong(7, entity.time.toLong())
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
            // headers has no null branch: it is always passed to fromHeaders and bound as text.
            statement.bindText(17, VideoConverters.fromHeaders(entity.headers))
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
            // SQLite has no boolean type, so underEdit is stored as 1 for true and 0 for false.
            val _tmp_2: Int = if (entity.underEdit) 1 else 0
            statement.bindLong(28, _tmp_2.toLong())
            statement.bindLong(29, entity.status.toLong())
            statement.bindLong(30, entity.currentOffset)
            statement.bindLong(31, entity.totalLength)
            statement.bindText(32, entity.storeUri)
            // The embedded Publisher fills columns 33 to 38 (mediaId through followStatus); when
            // it is null, all six are bound as NULL together.
            val _tmpPublisher: Publisher? = entity.publisher
            if (_tmpPublisher != null) {
                statement.bindLong(33, _tmpPublisher.mediaId.toLong())
                statement.bindLong(34, _tmpPublisher.createTs)
                statement.bindText(35, _tmpPublisher.desc)
                statement.bindText(36, _tmpPublisher.logo)
                statement.bindText(37, _tmpPublisher.name)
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

    /**
     * Only videoId is read from the entity, so a DownloadVideo carrying just the right id is
     * enough to delete its row.
     */
    val deleteVideoAdapter = object : EntityDeleteOrUpdateAdapter<DownloadVideo>() {
        public override fun createQuery(): String = "DELETE FROM `DownloadVideo` WHERE `videoId` = ?"

        public override fun bind(statement: SqlStatement, entity: DownloadVideo) {
            statement.bindText(1, entity.videoId)
        }
    }

    /**
     * Runs VideoLoadAction, built with this DAO and the id, read-only and outside a transaction,
     * then casts the result to DownloadVideo?.
     */
    public override fun findVideo(id: String): DownloadVideo? =
        performBlocking(db, true, false, VideoLoadAction(2, id, this)) as DownloadVideo?

    override fun updateVideoInfo(
        state: Int,
        id: String,
        storeUri: String?,
    ) {
        // Writes the status column, not state, plus storeUri for one video; a null storeUri stores
        // NULL. use closes the statement even if step throws.
        performBlocking(db, false, true, { it.prepare("UPDATE DownloadVideo SET status =?, storeUri =? WHERE videoId =?").use { s -> s.bindLong(1, state.toLong()); if (storeUri == null) s.bindNull(2) else s.bindText(2, storeUri); s.bindText(3, id); s.step() } })
    }

    /**
     * Returns the row id that Room's insertAndReturnId reports for the inserted row.
     */
    override fun insertVideo(video: DownloadVideo): Long =
        performBlocking(db, false, true, { insertVideoAdapter.insertAndReturnId(it, video) })

    /**
     * The LiveData reruns the query whenever the DownloadVideo table is invalidated, so observers
     * get a fresh list of rows whose state column equals the argument; false means the query runs
     * outside a transaction.
     */
    override fun getPagingSource(state: Int): androidx.lifecycle.LiveData<List<DownloadVideo>> {
        val tracker: InvalidationTracker = db.invalidationTracker
        val tableNames = arrayOf("DownloadVideo")
        val computeFunction = DownloadVideosQuery("SELECT * FROM DownloadVideo WHERE state =?", state, converters)
        return tracker.createLiveData(tableNames, false, computeFunction)
    }

    override fun updateProgress(
        totalLength: Long,
        id: String,
        currentOffset: Long,
        status: Int,
    ) {
        // Arguments are passed in this method's parameter order; UpdateVideoStatusAction
        // rearranges them into the SQL placeholder order.
        performBlocking(db, false, true, UpdateVideoStatusAction(totalLength, id, currentOffset, status))
    }

    override fun deleteVideo(video: DownloadVideo) {
        // handle's count of deleted rows is discarded, so deleting a videoId with no row just does
        // nothing.
        performBlocking(db, false, true, { deleteVideoAdapter.handle(it, video) })
    }

    override fun updateState(state: Int, id: String) {
        // Like updateVideoInfo but leaves storeUri untouched; it writes status, while
        // getPagingSource filters on the separate state column.
        performBlocking(db, false, true, { it.prepare("UPDATE DownloadVideo SET status =? WHERE videoId =?").use { s -> s.bindLong(1, state.toLong()); s.bindText(2, id); s.step() } })
    }
}
