/*
 * Shows one video's page from the router extras. loadData starts the controller's loads of the
 * video, its related videos and its download status. Each VideoDetailState the controller emits
 * goes to render, which rebuilds the whole row list and registers the player row's delegate on the
 * first state that holds a video. The like, report and download actions read the current state or
 * video and hand the work to the controller's scope, and the stat fields report once how long the
 * video took to show, measured from the latest loadData.
 */
package com.quadevik.livenews.video.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.register
import app.feed.items.VideoActionItem
import app.feed.items.VideoAdsItem
import app.feed.items.VideoCategoryItem
import app.feed.items.VideoMoreTitleItem
import app.feed.items.VideoMoreVideoItem
import app.feed.items.VideoPlayerItem
import app.playback.PlayerViewManager
import app.feed.items.VideoTitleItem
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.DownloadHelper
import com.quadevik.livenews.base.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.quadevik.livenews.base.R
import com.quadevik.livenews.video.export.data.SourceType
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.feed.stat.NewsDetailStatEvent
import com.quadevik.livenews.video.stat.VideoDetailStatEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.detail.MoreVideoTitleDelegate
import video.detail.RelatedVideosDelegate
import video.detail.VideoDetailActionAdapter
import video.detail.VideoDetailAdsAdapter
import video.detail.VideoDetailCategoryAdapter
import video.detail.VideoPlayerDelegate
import video.detail.VideoPlayerDelegate2
import video.detail.VideoTitleDelegate
import videobinding.VideoDetailBinding

/**
 * A video's page ("/video/detail": extra_vid, extra_rec_id, extra_from, optional extra_video):
 * the video's title, category and actions (like, share, report, download), then its related
 * videos.
 */
class VideoDetailFragment : BaseFragment<VideoDetailBinding>() {

    /**
     * Mavericks scopes this controller to the fragment; render, the actions and the stat code all
     * read its state.
     */
    val controller: VideoDetailController by fragmentViewModel()

    /**
     * Dispatches each row by its item class; the player row's delegate is added later, in render,
     * once the video's source type is known.
     */
    val updater = MultiTypeAdapter()

    /**
     * Read from the arguments on each access, with an empty string when the extra is absent;
     * requireArguments throws if the fragment has no arguments at all.
     */
    val vid: String get() = requireArguments().getString("extra_vid", "")

    val recId: String get() = requireArguments().getString("extra_rec_id", "")

    val from: String get() = requireArguments().getString("extra_from", "")

    /** The video shown: the one handed over, then the server's. */
    val currentVideo: Video? get() = withState(controller) { it.video }

    /**
     * Set once when the fragment is built; it also seeds loadStartTime and goes to the
     * related-videos delegate.
     */
    val enterTime = System.currentTimeMillis()

    /** When the video's load began: its load and error reports measure from here. */
    var loadStartTime = enterTime

    val statRecId: String get() = recId

    val statVideoId: String get() = vid

    val fromStat: String get() = from

    /** Per video id: which watched portions (1 = 30%, 2 = 50%, 3 = 80%, 4 = 100%) were reported. */
    val viewPortionMarks = HashMap<String, MutableMap<Int, Boolean>>()

    /**
     * Guards the single registration of the player delegate; later states keep the delegate chosen
     * for the first video's source type.
     */
    private var playerRegistered = false

    /**
     * Set by the first reportLoaded; loadData moves loadStartTime but does not clear this, so a
     * reload reports nothing more.
     */
    private var loadReported = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VideoDetailBinding.inflate(inflater, container, false)

    override fun initViews() {
        updater.register(VideoTitleItem::class.java, VideoTitleDelegate())
        updater.register(VideoCategoryItem::class.java, VideoDetailCategoryAdapter())
        updater.register(VideoActionItem::class.java, VideoDetailActionAdapter(this))
        updater.register(VideoAdsItem::class.java, VideoDetailAdsAdapter())
        updater.register(VideoMoreTitleItem::class.java, MoreVideoTitleDelegate())
        updater.register(VideoMoreVideoItem::class.java, RelatedVideosDelegate(enterTime))
        binding.contentList.layoutManager = LinearLayoutManager(requireContext())
        binding.contentList.adapter = updater
    }

    override fun observeState() {
        controller.onEach { state -> render(state) }
    }

    /**
     * Only ShowToast effects act; any other effect the loop receives is passed over. The loop runs
     * in the fragment's lifecycle scope.
     */
    override fun observeViewEvents() {
        lifecycleScope.launch {
            for (effect in controller.effects) {
                if (effect is BaseEffect.ShowToast) Toast.makeText(requireContext(), effect.resId, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The handed-over video, possibly null, goes to loadVideoAndRelated together with vid; the
     * download query runs on the IO dispatcher only when a video was handed over, and the return
     * ends that coroutine otherwise.
     */
    override fun loadData(force: Boolean) {
        val video = arguments?.getParcelable<Video>("extra_video")
        loadStartTime = System.currentTimeMillis()
        controller.viewModelScope.launch {
            controller.loadVideoAndRelated(vid, video, recId)
        }
        controller.viewModelScope.launch(Dispatchers.IO) {
            controller.queryVideoDownloaded(video ?: return@launch)
        }
    }

    /** The page's rows: title, category, actions, then the related videos under their title. */
    private fun render(state: VideoDetailState) {
        // Until a video is in state, render returns here without touching the adapter.
        val video = state.video ?: return
        val items = ArrayList<Any>()
        if (!playerRegistered) {
            // YouTube videos play in the YouTube player, the others in ExoPlayer.
            playerRegistered = true
            updater.register(VideoPlayerItem::class.java, if (video.sourceType == SourceType.YOUTUBE.type) VideoPlayerDelegate2(requireActivity(), this) else VideoPlayerDelegate(this))
        }
        items.add(VideoPlayerItem(video))
        items.add(VideoTitleItem(video.description))
        items.add(VideoCategoryItem(video.category, video.likeCount, video.publisher?.name.orEmpty(), video.time))
        // The third flag is true only for SourceType.VIDEO sources; isDownloaded comes from
        // queryVideoDownloaded.
        items.add(VideoActionItem(video.likeCount, video.likeStatus, video.sourceType == SourceType.VIDEO.type, state.isDownloaded))
        // With no related videos, neither their title nor their row is added.
        if (state.relatedVideos.isNotEmpty()) {
            items.add(VideoMoreTitleItem(getString(R.string.news_more_news_title), video.category))
            items.add(VideoMoreVideoItem(state.relatedVideos, state.recId, emptyList(), video.videoId))
        }
        // The whole list is replaced and every row rebinds on each state change, the player row
        // included.
        updater.items = items
        updater.notifyDataSetChanged()
    }

    /** Leaving the page stops its player: released, and no longer held. */
    override fun onDestroyView() {
        PlayerViewManager.player?.release()
        PlayerViewManager.player = null
        super.onDestroyView()
    }

    /** The YouTube player is ready with the video. */
    fun onVideoReady(video: Video) = reportLoaded(video)

    /** The player shows the video. */
    fun onVideoPlaying(video: Video) = reportLoaded(video)

    /** Reports once how long the video took to load since [loadStartTime]. */
    private fun reportLoaded(video: Video) {
        if (loadReported) return
        loadReported = true
        VideoDetailStatEvent(NewsDetailStatEvent.Status.Success).apply {
            // Milliseconds since the latest loadData; for example, a loadStartTime of 10,000 and a
            // current time of 12,500 give 2,500.
            durationKey.set(System.currentTimeMillis() - loadStartTime)
            recIdKey.set(statRecId)
            videoIdKey.set(video.videoId)
            fromKey.set(fromStat)
        }.report()
    }

    /**
     * The state is read at the tap and handed, as it then stands, to toggleLikeVideo on the IO
     * dispatcher.
     */
    fun toggleLike() = withState(controller) { state ->
        controller.viewModelScope.launch(Dispatchers.IO) { controller.toggleLikeVideo(state, recId) }
    }

    fun report() {
        val video = currentVideo ?: return
        controller.viewModelScope.launch { controller.reportVideo(recId, video) }
    }

    /** Starts downloading the video for offline play; the page marks it downloaded once the task starts. */
    fun download() {
        val video = currentVideo ?: return
        DownloadHelper.startVideoDownloadTask(object : DownloadListener {
            override fun onTaskStart(task: DownloadTask) {
                // after the record's write, which the writer may not have reached yet
                controller.viewModelScope.launch(DownloadHelper.recordWrites) { controller.queryVideoDownloaded(video) }
            }

            // Retries, resume failures, the connection and the task's end leave the page as it is.
            override fun onTaskResumeFailed(task: DownloadTask) = Unit

            override fun onTaskRetry(task: DownloadTask) = Unit

            override fun onTaskConnected(task: DownloadTask) = Unit

            override fun onTaskEnd(task: DownloadTask, cause: EndCause) = Unit
        }, video)
    }
}
