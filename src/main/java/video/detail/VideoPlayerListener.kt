/*
 * Handles YouTube player events for the row bound by VideoPlayerDelegate2, updating that row's
 * overlay views and reporting stats through the owner's fragment. onReady installs a custom player
 * UI, then tells the fragment the video is ready. onStateChange reveals the player when playback
 * starts. onError restores the overlay with a retry button, shows a toast and reports the error.
 * onCurrentSecond turns the position into view-portion milestones, tracked per video in the
 * fragment's viewPortionMarks so each milestone is reported once.
 */
package video.detail

import android.util.Log
import android.view.View
import app.viewutils.hide
import app.viewutils.show
import com.fenmero.ads.admob.AppOpenAdManager
import com.fenmero.ads.admob.InterstitialAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.stat.NewsDetailStatEvent
import com.quadevik.livenews.video.stat.VideoDetailStatEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import app.feed.items.VideoPlayerItem
import databinding.ItemVideoDetailYoutubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback as PlayerReadyCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as YouTubeTrackerListener
import loading.hideLoading
import loading.showLoading
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as YouTubePlayerCallbacks
import prefs.AdPrefs
import viewholder.BindingViewHolder
import toast.ToastUtils as Toaster
import java.util.Locale

class VideoPlayerListener(
    val owner: VideoPlayerDelegate2,
    val item: VideoPlayerItem,
    val holder: BindingViewHolder<ItemVideoDetailYoutubePlayerBinding>
) :
    YouTubeTrackerListener() {
    override fun onReady(youTubePlayer: YouTubePlayerCallbacks) {
        val video = item.video
        val videoId = item.video.sourceId

        // The custom UI object's fields are set before its c view is installed as the player UI,
        // and the fragment is notified only after that.
        val customUiLayout = com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.a_2(
            holder.binding.youtubePlayerView,
            youTubePlayer
        )
        val descriptionText: String = video.description
        customUiLayout.g.text = descriptionText

        customUiLayout.p.visibility = View.VISIBLE

        customUiLayout.h.visibility = View.GONE
        customUiLayout.l.visibility = View.GONE
        customUiLayout.m.visibility = View.VISIBLE

        customUiLayout.r = com.webtoonscorp.android.readmore.a_2(youTubePlayer, 1)
        holder.binding.youtubePlayerView.setCustomPlayerUi(customUiLayout.c)

        // ✅ 视频开始准备回调
        owner.fragment.onVideoReady(video)
    }

    override fun onError(youTubePlayer: YouTubePlayerCallbacks, error: PlayerError) {
        super.onError(youTubePlayer, error)
        val msg = "vid=${item.video.sourceId},onError->${error}"
        Log.i("video", msg)
        holder.binding.progressBar.hideLoading()
        // The overlay returns to its pre-playback look and the player is hidden. Tapping the
        // button re-cues the video, shows the spinner and reveals the player again; the next
        // PLAYING state then clears the spinner.
        holder.binding.apply {
            loadingMaskLayer.visibility = View.VISIBLE
            thumbnail.visibility = View.VISIBLE
            playerBtn.visibility = View.VISIBLE
            youtubePlayerView.hide()
            playerBtn.setOnClickListener {
                youtubePlayerView.getYouTubePlayerWhenReady(ItemCueVideoListener(item))
                progressBar.showLoading()
                loadingMaskLayer.visibility = View.GONE
                thumbnail.visibility = View.GONE
                playerBtn.visibility = View.GONE
                youtubePlayerView.show()
            }
        }
        // Only VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER gets its own message. Every other error
        // shares the generic one.
        val errorText = if (error == PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            AppUtils.getString(R.string.play_not_allow_error)
        } else {
            AppUtils.getString(R.string.play_error)
        }
        Toaster.show(3000, errorText)
        // ✅ 上报视频错误
        val fragment = owner.fragment
        // Wrapping the error's toString() in Error makes e.message that same string.
        val e = Error(error.toString())
        // Measured from fragment.loadStartTime to the moment of the error.
        val loadDuration = System.currentTimeMillis() - fragment.loadStartTime
        VideoDetailStatEvent(NewsDetailStatEvent.Status.Error).apply {
            durationKey.set(loadDuration)
            recIdKey.set(fragment.statRecId)
            videoIdKey.set(fragment.statVideoId)
            fromKey.set(fragment.fromStat)
            errorKey.set(e.message)
        }.report()
    }

    override fun onApiChange(youTubePlayer: YouTubePlayerCallbacks) {
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayerCallbacks,
        playbackQuality: PlaybackQuality
    ) {
        playbackQuality.toString()
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayerCallbacks,
        playbackRate: PlaybackRate
    ) {
        playbackRate.toString()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayerCallbacks, state: PlayerState) {
        state.toString()
        // Only PLAYING changes the UI. Other states, such as paused or ended, leave the views as
        // they are.
        if (state == PlayerState.PLAYING) {
            holder.binding.apply {
                youtubePlayerView.show()
                progressBar.hideLoading()
                thumbnail.visibility = View.GONE
                loadingMaskLayer.visibility = View.GONE
                playerBtn.visibility = View.GONE

            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayerCallbacks, second: Float) {
        val video = item.video
        // Per video: which portions (1 = 30%, 2 = 50%, 3 = 80%, 4 = 100%) were already reported
        val portionMarks = owner.fragment.viewPortionMarks
        // A video's map is created on its first tick with all four milestones unreported. The !!
        // checks below depend on these keys always being present.
        if (!portionMarks.containsKey(video.videoId)) {
            portionMarks[video.videoId] = mutableMapOf(1 to false, 2 to false, 3 to false, 4 to false)
        }
        // Seconds are truncated before dividing. For example, second 35.9 with a duration of 120
        // gives 35/120 ≈ 0.29, which misses the 0.3 mark, while second 36.4 gives 0.30 and reports
        // it.
        val progress = second.toLong().toDouble() / video.duration

        // Seconds since the fragment's enterTime, passed to updateEngagement together with the
        // milestone percentage.
        val dailySec = (System.currentTimeMillis() - owner.fragment.enterTime) / 1000
        if (progress >= 0.3) {
            if (!portionMarks[video.videoId]?.get(1)!!) {
                portionMarks[video.videoId]?.put(1, true)
                logViewPortion(
                    videoId = video.videoId,
                    recId = video.recId,
                    fromStat = owner.fragment.fromStat,
                    portion = 0.3,
                )
                // The 30% mark adds an App Open ad credit, the 50% and 100% marks call
                // AdPrefs.markEngaged, and the 80% mark only updates engagement.
                InterstitialAdManager.updateEngagement(dailySec.toInt(), 30)
                AppOpenAdManager.addCredit(AppOpenAdManager.AoACredit.LONG_READ)
                // Each tick reports at most one milestone, the lowest unreported one reached. A
                // seek from 0 to 90% reports 0.3 on this tick, then 0.5 and 0.8 on the next two
                // ticks.
                return
            }
        }

        if (progress >= 0.5) {
            if (!portionMarks[video.videoId]?.get(2)!!) {
                portionMarks[video.videoId]?.put(2, true)
                logViewPortion(
                    videoId = video.videoId,
                    recId = video.recId,
                    fromStat = owner.fragment.fromStat,
                    portion = 0.5,
                )
                InterstitialAdManager.updateEngagement(dailySec.toInt(), 50)
                AdPrefs.markEngaged()
                return
            }
        }

        if (progress >= 0.8) {
            if (!portionMarks[video.videoId]?.get(3)!!) {
                portionMarks[video.videoId]?.put(3, true)
                logViewPortion(
                    videoId = video.videoId,
                    recId = video.recId,
                    fromStat = owner.fragment.fromStat,
                    portion = 0.8,
                )
                InterstitialAdManager.updateEngagement(dailySec.toInt(), 80)
                return
            }
        }

        // Reached only when the truncated second equals the duration, e.g. 120 of 120. A last tick
        // at 119.9 reports nothing here.
        if (progress >= 1.0) {
            if (!portionMarks[video.videoId]?.get(4)!!) {
                portionMarks[video.videoId]?.put(4, true)
                logViewPortion(
                    videoId = video.videoId,
                    recId = video.recId,
                    fromStat = owner.fragment.fromStat,
                    portion = 1.0,
                )
                InterstitialAdManager.updateEngagement(dailySec.toInt(), 100)
                AdPrefs.markEngaged()
            }
        }
    }

    private fun logViewPortion(videoId: String?, recId: String?, fromStat: String?, portion: Double) {
        val event = RecommendFeedbackStatEvent(CommonEventValue.Feedback.VIEW_PORTION)
        event.itemIdKey.set(videoId)
        event.recIdKey.set(recId)
        event.fromKey.set(fromStat)
        event.typeKey.set(RecommendFeedbackStatEvent.Type.VIDEO)
        // Locale.US keeps a dot as the decimal separator on every device, so 0.3 is sent as "0.30"
        // and 1.0 as "1.00".
        event.portionKey.set(String.format(Locale.US, "%.2f", portion))
        event.report()
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayerCallbacks, duration: Float) {
    }

    /**
     * Cues the video exactly as the top-level ItemCueVideoListener does.
     */
    class CueVideoListener(val item: VideoPlayerItem) : PlayerReadyCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayerCallbacks) {

            youTubePlayer.cueVideo(item.video.sourceId, 0f)
        }
    }
}
