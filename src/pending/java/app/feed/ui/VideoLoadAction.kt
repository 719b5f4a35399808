package app.feed.ui

import android.view.View
import androidx.core.view.q_2
import app.database.DownloadVideoDaoImpl
import app.database.VideoDaoImpl
import app.sqlite.StatementPreparer
import app.story.model.StoryPage
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.ui.interact.AdLoadCallback
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.category.VideoViewModel
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.video.export.data.VideoRates
import com.quadevik.livenews.video.export.data.VideoThumbnail

/**
 * Dispatches on kind, and any kind outside 0 to 2 deletes a video. Only kind 2 returns a value,
 * the queried DownloadVideo or null; the other kinds return Unit.
 */
internal class VideoLoadAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> onUnlockClick(arg)
        1 -> loadNativeAds(arg)
        2 -> queryDownloadVideo(arg)
        else -> deleteVideo(arg)
    }

    private fun onUnlockClick(arg: Any?) {
        val view = arg as View
        with(target as PageContentDelegate) {
            presenter.invoke(argument as StoryPage)
        }
    }

    // Requests only as many native ads as are still missing
    private fun loadNativeAds(arg: Any?) {
        val categoryState = arg as VideoCategoryState
        val params = target as VideoViewModel.LoadState
        val state = argument as VideoViewModel
        // With reset the held ads are ignored, so the full count is requested again. For example,
        // count 5 with 2 ads held requests 3, while count 5 with reset requests 5.
        val currentList = if (params.reset) mutableListOf<NativeAd>() else categoryState.nativeAds
        val size = params.count - currentList.size
        // A zero or negative shortfall makes no request: loading finishes and hasMoreAds becomes
        // false.
        if (size <= 0) {
            state.hasMoreAds = false
            state.finishAdLoad()
        } else {
            // The callback gets the same params and view model, so it can finish the same load.
            NativeAdManager.loadNativeAds("video_list", "", "", size,
                AdLoadCallback(1, params, state))
        }
    }

    /**
     * Returns the DownloadVideo whose videoId equals target, or null when no row matches. The
     * statement is closed in finally, even when reading or converting a row throws.
     */
    private fun queryDownloadVideo(arg: Any?): Any? {
        val videoId = target as String
        val connection = arg as StatementPreparer
        return with(argument as DownloadVideoDaoImpl) {
            val _sql = "SELECT * FROM DownloadVideo WHERE videoId =?"
            val _stmt = connection.prepare(_sql)
            try {
                // SQLite parameter indexes start at 1.
                var _argIndex = 1
                _stmt.bindString(_argIndex, videoId)
                val _columnIndexOfVideoId = q_2.m(_stmt, "videoId")
                val _columnIndexOfFrom = q_2.m(_stmt, "from")
                val _columnIndexOfCategory = q_2.m(_stmt, "category")
                val _columnIndexOfDescription = q_2.m(_stmt, "description")
                val _columnIndexOfThumbnail = q_2.m(_stmt, "thumbnail")
                val _columnIndexOfRates = q_2.m(_stmt, "rates")
                val _columnIndexOfTime = q_2.m(_stmt, "time")
                val _columnIndexOfDuration = q_2.m(_stmt, "duration")
                val _columnIndexOfSize = q_2.m(_stmt, "size")
                val _columnIndexOfWidth = q_2.m(_stmt, "width")
                val _columnIndexOfHeight = q_2.m(_stmt, "height")
                val _columnIndexOfShowTime = q_2.m(_stmt, "showTime")
                val _columnIndexOfM3u8Url = q_2.m(_stmt, "m3u8Url")
                val _columnIndexOfDownloadUrl = q_2.m(_stmt, "downloadUrl")
                val _columnIndexOfUrl = q_2.m(_stmt, "url")
                val _columnIndexOfShareUrl = q_2.m(_stmt, "shareUrl")
                val _columnIndexOfHeaders = q_2.m(_stmt, "headers")
                val _columnIndexOfSourceType = q_2.m(_stmt, "sourceType")
                val _columnIndexOfSourceURL = q_2.m(_stmt, "sourceURL")
                val _columnIndexOfSourceId = q_2.m(_stmt, "sourceId")
                val _columnIndexOfLikeCount = q_2.m(_stmt, "likeCount")
                val _columnIndexOfCommentCount = q_2.m(_stmt, "commentCount")
                val _columnIndexOfShareCount = q_2.m(_stmt, "shareCount")
                val _columnIndexOfLikeStatus = q_2.m(_stmt, "likeStatus")
                val _columnIndexOfRecId = q_2.m(_stmt, "recId")
                val _columnIndexOfCreateTime = q_2.m(_stmt, "createTime")
                val _columnIndexOfState = q_2.m(_stmt, "state")
                val _columnIndexOfUnderEdit = q_2.m(_stmt, "underEdit")
                val _columnIndexOfStatus = q_2.m(_stmt, "status")
                val _columnIndexOfCurrentOffset = q_2.m(_stmt, "currentOffset")
                val _columnIndexOfTotalLength = q_2.m(_stmt, "totalLength")
                val _columnIndexOfStoreUri = q_2.m(_stmt, "storeUri")
                val _columnIndexOfMediaId = q_2.m(_stmt, "mediaId")
                val _columnIndexOfCreateTs = q_2.m(_stmt, "createTs")
                val _columnIndexOfDesc = q_2.m(_stmt, "desc")
                val _columnIndexOfLogo = q_2.m(_stmt, "logo")
                val _columnIndexOfName = q_2.m(_stmt, "name")
                val _columnIndexOfFollowStatus = q_2.m(_stmt, "followStatus")
                // Only the first matching row is read; any further rows are ignored.
                val _result: DownloadVideo?
                if (_stmt.moveToNext()) {
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getString(_columnIndexOfVideoId)
                    val _tmpFrom: String
                    _tmpFrom = _stmt.getString(_columnIndexOfFrom)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getString(_columnIndexOfCategory)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getString(_columnIndexOfDescription)
                    // Thumbnail and rates may be NULL. A NULL skips __converter and leaves the
                    // field null.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getString(_columnIndexOfThumbnail)
                    }
                    val _tmpThumbnail: VideoThumbnail?
                    if (_tmp == null) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = __converter.toVideoThumbnail(_tmp)
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfRates)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getString(_columnIndexOfRates)
                    }
                    val _tmpRates: VideoRates?
                    if (_tmp_1 == null) {
                        _tmpRates = null
                    } else {
                        _tmpRates = __converter.toVideoRates(_tmp_1)
                    }
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(_columnIndexOfSize)
                    val _tmpWidth: Int
                    // Integer columns are read as Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. For example, 4294967297 becomes 1.
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpShowTime: Int
                    _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()
                    val _tmpM3u8Url: String
                    _tmpM3u8Url = _stmt.getString(_columnIndexOfM3u8Url)
                    val _tmpDownloadUrl: String
                    _tmpDownloadUrl = _stmt.getString(_columnIndexOfDownloadUrl)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getString(_columnIndexOfUrl)
                    val _tmpShareUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareUrl)) {
                        _tmpShareUrl = null
                    } else {
                        _tmpShareUrl = _stmt.getString(_columnIndexOfShareUrl)
                    }
                    val _tmp_2: String
                    // Headers are not checked for NULL. If __converter returns null, the read
                    // fails with IllegalStateException instead of building a DownloadVideo without
                    // headers.
                    _tmp_2 = _stmt.getString(_columnIndexOfHeaders)
                    val _tmpHeaders: Map<String, String>?
                    _tmpHeaders = __converter.toHeaders(_tmp_2)
                    if (_tmpHeaders == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    }
                    val _tmpSourceType: Int
                    _tmpSourceType = _stmt.getLong(_columnIndexOfSourceType).toInt()
                    val _tmpSourceURL: String
                    _tmpSourceURL = _stmt.getString(_columnIndexOfSourceURL)
                    val _tmpSourceId: String
                    _tmpSourceId = _stmt.getString(_columnIndexOfSourceId)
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
                        _tmpRecId = _stmt.getString(_columnIndexOfRecId)
                    }
                    val _tmpCreateTime: Long
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                    val _tmpState: Int
                    _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
                    val _tmpUnderEdit: Boolean
                    val _tmp_3: Int
                    // underEdit is stored as an integer, and any nonzero value reads as true.
                    _tmp_3 = _stmt.getLong(_columnIndexOfUnderEdit).toInt()
                    _tmpUnderEdit = _tmp_3 != 0
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCurrentOffset: Long
                    _tmpCurrentOffset = _stmt.getLong(_columnIndexOfCurrentOffset)
                    val _tmpTotalLength: Long
                    _tmpTotalLength = _stmt.getLong(_columnIndexOfTotalLength)
                    val _tmpStoreUri: String
                    _tmpStoreUri = _stmt.getString(_columnIndexOfStoreUri)
                    // The writer is null only when all six publisher columns are NULL. If any one
                    // is set, a Publisher is built from all six.
                    val _tmpWriter: Publisher?
                    if (_stmt.isNull(_columnIndexOfMediaId) &&
                        _stmt.isNull(_columnIndexOfCreateTs) &&
                        _stmt.isNull(_columnIndexOfDesc) &&
                        _stmt.isNull(_columnIndexOfLogo) &&
                        _stmt.isNull(_columnIndexOfName) &&
                        _stmt.isNull(_columnIndexOfFollowStatus)
                    ) {
                        _tmpWriter = null
                    } else {
                        _tmpWriter = Publisher(
                            _stmt.getLong(_columnIndexOfMediaId),
                            _stmt.getLong(_columnIndexOfCreateTs),
                            _stmt.getString(_columnIndexOfDesc),
                            _stmt.getString(_columnIndexOfLogo),
                            _stmt.getString(_columnIndexOfName),
                            _stmt.getLong(_columnIndexOfFollowStatus).toInt()
                        )
                    }
                    _result = DownloadVideo(_tmpVideoId, _tmpFrom, _tmpCategory, _tmpDescription,
                        _tmpThumbnail, _tmpRates, _tmpTime, _tmpDuration, _tmpSize, _tmpWidth,
                        _tmpHeight, _tmpShowTime, _tmpM3u8Url, _tmpDownloadUrl, _tmpUrl, _tmpShareUrl,
                        _tmpHeaders, _tmpSourceType, _tmpSourceURL, _tmpSourceId, _tmpLikeCount,
                        _tmpCommentCount, _tmpShareCount, _tmpLikeStatus, _tmpRecId, _tmpCreateTime,
                        _tmpState, _tmpUnderEdit, _tmpStatus, _tmpCurrentOffset, _tmpTotalLength,
                        _tmpStoreUri, _tmpWriter)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Runs on both the found and not-found paths, and also when an exception
                // propagates.
                _stmt.close()
            }
        }
    }

    private fun deleteVideo(arg: Any?) {
        val connection = arg as StatementPreparer
        with(target as VideoDaoImpl) {
            val _connection = connection
            deleteAdapter.g(_connection, argument as Video)
        }
    }
}
