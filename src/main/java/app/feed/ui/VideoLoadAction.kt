/*
 * Runs one of four callbacks chosen by kind: an unlock click forwarded to a PageContentDelegate, a
 * top-up of native ads for a VideoViewModel, a lookup of one DownloadVideo by videoId, and, for
 * any other kind, the deletion of a Video. target and argument are fixed at construction, while
 * arg comes with each call. Each branch casts these values and throws ClassCastException on a
 * mismatch. The database branches take their connection as arg. Only the lookup returns a value
 * worth reading; the other branches return Unit.
 */
package app.feed.ui

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import app.database.DownloadVideoDaoImpl
import app.database.VideoDaoImpl
import androidx.sqlite.SQLiteConnection as StatementPreparer
import page.StoryPage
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

internal class VideoLoadAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * The when expression is the return value, so each branch's result reaches the caller.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> onUnlockClick(arg)
        1 -> loadNativeAds(arg)
        2 -> queryDownloadVideo(arg)
        else -> deleteVideo(arg)
    }

    private fun onUnlockClick(arg: Any?) {
        val view = arg as View
        with(target as PageContentDelegate) {
            // arg must be a View. The page passed to presenter is the one captured in argument,
            // not one read from the view.
            presenter.invoke(argument as StoryPage)
        }
    }

    // Requests only as many native ads as are still missing
    private fun loadNativeAds(arg: Any?) {
        // arg is the category's current state, target holds the reset flag and the wanted count,
        // and argument is the view model that receives the outcome.
        val categoryState = arg as VideoCategoryState
        val params = target as VideoViewModel.LoadState
        val state = argument as VideoViewModel
        // With reset, ads already held in categoryState are not counted, so the full count is
        // requested again.
        val currentList = if (params.reset) mutableListOf<NativeAd>() else categoryState.nativeAds
        // Example: a count of 10 with 4 ads held asks for 6 more. With reset it asks for 10. With
        // 12 held the result is -2, and loading ends.
        val size = params.count - currentList.size
        if (size <= 0) {
            // When nothing is missing, hasMoreAds is cleared and finishAdLoad runs at once,
            // without any request to NativeAdManager.
            state.hasMoreAds = false
            state.finishAdLoad()
        } else {
            // The request goes to NativeAdManager under the name video_list. Its AdLoadCallback is
            // built with kind 1, the load params and the view model.
            NativeAdManager.loadAds("video_list", "", "", size,
                AdLoadCallback(1, params, state))
        }
    }

    /**
     * Reads the DownloadVideo whose videoId equals target, on the connection in arg, using
     * argument's converters. Returns null when no row matches.
     */
    private fun queryDownloadVideo(arg: Any?): Any? {
        val videoId = target as String
        val connection = arg as StatementPreparer
        return with(argument as DownloadVideoDaoImpl) {
            val _sql = "SELECT * FROM DownloadVideo WHERE videoId =?"
            // prepare compiles the statement on the caller's connection. Everything after it sits
            // in try, so the statement is closed on every path.
            val _stmt = connection.prepare(_sql)
            try {
                // videoId is bound to the single placeholder, index 1, rather than joined into the
                // SQL text.
                var _argIndex = 1
                _stmt.bindText(_argIndex, videoId)
                // All column indexes are looked up by name before stepping. getColumnIndexOrThrow
                // throws if a name is absent from the result, and the finally block still closes
                // the statement.
                val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfFrom = getColumnIndexOrThrow(_stmt, "from")
                val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfThumbnail = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfRates = getColumnIndexOrThrow(_stmt, "rates")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                val _columnIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfShowTime = getColumnIndexOrThrow(_stmt, "showTime")
                val _columnIndexOfM3u8Url = getColumnIndexOrThrow(_stmt, "m3u8Url")
                val _columnIndexOfDownloadUrl = getColumnIndexOrThrow(_stmt, "downloadUrl")
                val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfShareUrl = getColumnIndexOrThrow(_stmt, "shareUrl")
                val _columnIndexOfHeaders = getColumnIndexOrThrow(_stmt, "headers")
                val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                val _columnIndexOfSourceURL = getColumnIndexOrThrow(_stmt, "sourceURL")
                val _columnIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
                val _columnIndexOfLikeCount = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfCommentCount = getColumnIndexOrThrow(_stmt, "commentCount")
                val _columnIndexOfShareCount = getColumnIndexOrThrow(_stmt, "shareCount")
                val _columnIndexOfLikeStatus = getColumnIndexOrThrow(_stmt, "likeStatus")
                val _columnIndexOfRecId = getColumnIndexOrThrow(_stmt, "recId")
                val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfUnderEdit = getColumnIndexOrThrow(_stmt, "underEdit")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCurrentOffset = getColumnIndexOrThrow(_stmt, "currentOffset")
                val _columnIndexOfTotalLength = getColumnIndexOrThrow(_stmt, "totalLength")
                val _columnIndexOfStoreUri = getColumnIndexOrThrow(_stmt, "storeUri")
                val _columnIndexOfMediaId = getColumnIndexOrThrow(_stmt, "mediaId")
                val _columnIndexOfCreateTs = getColumnIndexOrThrow(_stmt, "createTs")
                val _columnIndexOfDesc = getColumnIndexOrThrow(_stmt, "desc")
                val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFollowStatus = getColumnIndexOrThrow(_stmt, "followStatus")
                // Only the first matching row is read. step returns false when there is none,
                // which leaves the result null.
                val _result: DownloadVideo?
                if (_stmt.step()) {
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpFrom: String
                    _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    // thumbnail may be NULL. A NULL column skips stringToThumbnail and leaves the
                    // thumbnail null.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    val _tmpThumbnail: VideoThumbnail?
                    if (_tmp == null) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = converters.stringToThumbnail(_tmp)
                    }
                    // rates follows the same pattern, using stringToRates.
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfRates)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfRates)
                    }
                    val _tmpRates: VideoRates?
                    if (_tmp_1 == null) {
                        _tmpRates = null
                    } else {
                        _tmpRates = converters.stringToRates(_tmp_1)
                    }
                    val _tmpTime: Long
                    // time, duration and size are kept as full Long values.
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(_columnIndexOfSize)
                    val _tmpWidth: Int
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits. For example, 4294967297 becomes 1.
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
                    // shareUrl may be NULL and then stays null. Text columns read without such a
                    // check are treated as non-null.
                    val _tmpShareUrl: String?
                    if (_stmt.isNull(_columnIndexOfShareUrl)) {
                        _tmpShareUrl = null
                    } else {
                        _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                    }
                    val _tmp_2: String
                    // headers is read without a NULL check. A null map from stringToHeaders throws
                    // IllegalStateException instead of building the row.
                    _tmp_2 = _stmt.getText(_columnIndexOfHeaders)
                    val _tmpHeaders: Map<String, String>?
                    _tmpHeaders = converters.stringToHeaders(_tmp_2)
                    if (_tmpHeaders == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    }
                    val _tmpSourceType: Int
                    // sourceType, the three counts and likeStatus are narrowed the same way.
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
                    // state and status are separate integer columns, each narrowed to Int.
                    _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
                    val _tmpUnderEdit: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfUnderEdit).toInt()
                    // underEdit is stored as an integer: any non-zero value is true, and 0 is
                    // false.
                    _tmpUnderEdit = _tmp_3 != 0
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCurrentOffset: Long
                    // currentOffset and totalLength stay Long, so values beyond the Int range are
                    // kept.
                    _tmpCurrentOffset = _stmt.getLong(_columnIndexOfCurrentOffset)
                    val _tmpTotalLength: Long
                    _tmpTotalLength = _stmt.getLong(_columnIndexOfTotalLength)
                    val _tmpStoreUri: String
                    _tmpStoreUri = _stmt.getText(_columnIndexOfStoreUri)
                    // Publisher is null only when all six publisher columns are NULL. If any one
                    // of them holds a value, all six are read into a Publisher.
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
                        // Arguments follow Publisher's constructor order: mediaId, createTs, desc,
                        // logo, name, followStatus, with followStatus narrowed to Int.
                        _tmpWriter = Publisher(
                            _stmt.getLong(_columnIndexOfMediaId),
                            _stmt.getLong(_columnIndexOfCreateTs),
                            _stmt.getText(_columnIndexOfDesc),
                            _stmt.getText(_columnIndexOfLogo),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getLong(_columnIndexOfFollowStatus).toInt()
                        )
                    }
                    // Arguments are positional, so their order must match the DownloadVideo
                    // constructor. The publisher fills the last slot.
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
                // The with block yields _result, which invoke returns as Any?.
                _result
            } finally {
                // This close runs on every path, including a thrown cast, a failed index lookup or
                // a converter error.
                _stmt.close()
            }
        }
    }

    private fun deleteVideo(arg: Any?) {
        val connection = arg as StatementPreparer
        with(target as VideoDaoImpl) {
            val _connection = connection
            // Deletes the Video captured in argument through the DAO's deleteAdapter, on the
            // connection given as arg.
            deleteAdapter.handle(_connection, argument as Video)
        }
    }
}
