/*
 * A single Function1 that runs one of six callbacks, picked by kind, and sets what target, payload
 * and arg must be. Kind 0 reports a share-cell tap, 1 turns a publisher into a media NewsTag, 2
 * tops up native ads for the home feed, and 3 loads a reader chapter. Kind 4 inserts chapters, and
 * any other kind inserts a video. Callers must pass the types that their kind expects, or the
 * casts throw ClassCastException.
 */
package com.quadevik.livenews.base.share.dialog

import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.ui.interact.NewsPublisherView
import com.quadevik.livenews.feed.category.FeedLambda as AdLoadCallback
import com.quadevik.livenews.feed.category.HomeFeedViewModel
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.main.BookReaderModel
import com.quadevik.livenews.story.reader.main.ChapterResult
import com.quadevik.livenews.video.export.data.Video
import app.database.ChapterDaoImpl
import app.database.VideoDaoImpl
import numbers.NumberUtils
import androidx.sqlite.SQLiteConnection as DbConnection
import java.util.ArrayList
import java.util.Objects

// Several callbacks grouped into one class; [kind] selects the one that runs.
class ShareItemClickHandler(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function1<Any?, Unit> {
    /**
     * Kinds 0 and 1 ignore arg; the other kinds cast it to a feed state, a chapter result or a
     * database connection.
     */
    override fun invoke(arg: Any?) {
        when (this.kind) {
            // target is the adapter and payload is the tapped item; isCopyLink is always false
            // because the adapter wires copy-link taps directly.
            0 -> {
                val itemAdapter = this.target as ShareItemAdapter
                val item = this.payload as ShareItemData
                itemAdapter.dialog.onChannelSelected(item.shareChannel, false)
            }
            // Runs only when onPublisherClick is set; payload must then be a non-null Publisher,
            // or the !! throws.
            1 -> {
                val publisherView = this.target as NewsPublisherView
                publisherView.onPublisherClick?.let { onClick ->
                    val publisher = (this.payload as Publisher?)!!
                    onClick.invoke(
                        NewsTag(
                            publisher.mediaId,
                            publisher.name,
                            NewsTagType.TagTypeMedia.tagType,
                            publisher.logo,
                            publisher.desc,
                            publisher.followStatus,
                            0,
                            0,
                            0
                        )
                    )
                }
            }
            2 -> {
                val state = arg as HomeFeedViewState
                val request = this.target as HomeFeedViewModel.AdRequest
                // A refresh ignores the ads already held and starts from an empty list, so the
                // full request.size is loaded.
                val nativeAds: List<NativeAd> = if (request.refresh) ArrayList() else state.nativeAds
                // Number of ads still needed to reach the requested count.
                val missing = request.size - nativeAds.size
                val model = this.payload as HomeFeedViewModel
                // When enough ads are held, this clears the loading flag and refreshes instead of
                // loading more.
                if (missing <= 0) {
                    model.isLoadingAds = false
                    model.refreshAds()
                } else {
                    nativeAds.size
                    // Requests exactly the missing count; the result is handled by a kind-0
                    // AdLoadCallback that holds the same request and model.
                    NativeAdManager.loadNativeAds(
                        "news_list",
                        request.source,
                        request.scene,
                        missing,
                        AdLoadCallback(0, request, model)
                    )
                }
            }
            3 -> {
                val result = arg as ChapterResult
                val position = result.position
                // An absent position becomes -1; otherwise the string is converted by
                // NumberUtils.toInt.
                val startPosition = if (position != null) NumberUtils.toInt(position) else -1
                val model = this.target as BookReaderModel
                val bookId = this.payload as String
                val chapter = result.chapter
                // An explicit chapter wins; otherwise the first entry of chapters is loaded, which
                // requires that list to be non-null and non-empty.
                if (chapter != null) {
                    Objects.toString(chapter)
                    model.loadChapter(bookId, chapter, startPosition, true)
                } else {
                    val firstChapter = result.chapters!![0]
                    firstChapter.chapterIndex
                    firstChapter.chapterId
                    model.loadChapter(bookId, firstChapter, startPosition, true)
                }
            }
            // Inserts the payload chapter list through the DAO's insert adapter on the given
            // connection.
            4 -> {
                val connection = arg as DbConnection
                (this.target as ChapterDaoImpl).insertAdapter.insert(connection, this.payload as List<Chapter>)
            }
            else -> {
                // Every kind other than 0 to 4 ends here, so target must be a VideoDaoImpl and
                // payload a Video.
                val connection = arg as DbConnection
                (this.target as VideoDaoImpl).insertAdapter.insert(connection, this.payload as Video)
            }
        }
    }
}
