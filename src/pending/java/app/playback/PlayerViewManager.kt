package app.playback

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.b2_2
import com.google.android.exoplayer2.l1_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.n0_2
import com.google.android.exoplayer2.p
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.x0_2
import com.google.android.exoplayer2.y0_2
import com.fenmero.framework.frame.utils.QualityUtils
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.export.data.Video
import app.adapter.BindingViewHolder
import n6.v_2
import q6.n_2

object PlayerViewManager {
    @JvmField
    var player: n0_2? = null

    object ViewAttacher {

        @JvmStatic
        fun attach(
            playerView: StyledPlayerView,
            video: Video,
            playerCallback: VideoPlayerCallback<Any>,
            holder: BindingViewHolder<Any>,
            container: ViewGroup
        ) {
            // Without a URL the method returns before any player or fullscreen view is created, so
            // nothing is attached.
            val url = video.url ?: return

            val trackSelector = n6.h_2(playerView.context, n6.a_2.b_2())

            // The rate is picked only when rates are present: p720 if HD is preferred and p720 is
            // positive, else p480 if positive, else 0.
            video.rates?.let { rates ->
                val maxResolution = when {
                    QualityUtils.isHdPreferred() && rates.p720 > 0 -> rates.p720
                    rates.p480 > 0 -> rates.p480
                    else -> 0
                }
                // A result of 0 leaves the track selector on its default parameters.
                if (maxResolution > 0) {
                    // Applies the chosen rate to the track selector parameters.
                    val paramsBuilder = n6.h_2.c.a_2(playerView.context)
                    paramsBuilder.d = maxResolution
                    trackSelector.f(n6.h_2.c(paramsBuilder))
                }
            }

            // The track selector has to be given to the builder before a() builds the player, so
            // the chosen rate applies from the first load.
            val playerBuilder = q_2.b_2(playerView.context)
            playerBuilder.b(trackSelector)
            val exoPlayer = playerBuilder.a()
            exoPlayer.v(true)
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)

            playerView.apply {
                setKeepContentOnPlayerReset(true)
                useController = true
            }

            PlayerHelper.setMediaSource(exoPlayer, url, video.headers)

            val theVid = video.description
            val context = playerView.context as AppCompatActivity


            // A second view for fullscreen is created on every attach, hidden until the fullscreen
            // icon is tapped.
            val fullscreenPlayer = StyledPlayerView(
                context,
                null
            )
            fullscreenPlayer.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            fullscreenPlayer.visibility = View.GONE
            fullscreenPlayer.setBackgroundColor(Color.BLACK)
            fullscreenPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            // Added as the last child so that, once visible, it is drawn over the container's
            // other children.
            container.addView(
                fullscreenPlayer,
                container.childCount
            )


            val back = fullscreenPlayer.findViewById<ImageView>(R.id.back)
            val title: TextView = fullscreenPlayer.findViewById<AppCompatTextView>(R.id.title)
            // The same icon id is looked up in both views; the inline view's icon enters
            // fullscreen and the fullscreen view's icon goes to the enter listener.
            val fullscreenIcon = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)
            val fullscreenIconInsideFullScreen = fullscreenPlayer.findViewById<ImageView>(R.id.exo_fullscreen_icon)
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_open))
            title.text = theVid

            val enterFullscreenListener = EnterFullscreenListenerAlt(
                context,
                playerView,
                fullscreenPlayer,
                exoPlayer,
                back,
                fullscreenIconInsideFullScreen
            )
            fullscreenIcon.setOnClickListener(enterFullscreenListener)

            back.setOnClickListener(ExitFullscreenListenerAlt(playerView, fullscreenPlayer, exoPlayer, context))

            playerView.player = exoPlayer
            // The shared field keeps only the most recent player; each attach overwrites the
            // previous one.
            PlayerViewManager.player = exoPlayer
            playerView.player!!.y(
                object : Player.Listener {
                    override fun C(events: Player.Events) {}
                    override fun F(index: Int, flag: Boolean) {}
                    override fun H(index: Int) {}
                    override fun K() {}
                    override fun L(timeline: x0_2, reason: Int) {}
                    override fun M(isLoading: Boolean) {}
                    override fun O(list: List<*>) {}
                    override fun P(index: Int, flag: Boolean) {}
                    override fun V(cues: d6.c) {}
                    override fun W(videoSize: v_2) {}
                    override fun X(width: Int, height: Int) {}
                    override fun Y(info: l1_2) {}
                    override fun a(cueGroup: n_2) {}
                    // Errors are only logged here; the callback is not told about them.
                    override fun b(error: PlaybackException) {
                        Log.e("PlayerViewManager", error.toString())
                    }
                    override fun c0(exception: PlaybackException) {}
                    override fun e(state: Int) {}
                    override fun e0(enabled: Boolean) {}
                    override fun i(params: b2_2) {}
                    override fun j(playing: Boolean) {}
                    override fun k() {}
                    override fun l(value: Player.Commands) {}

                    override fun n(
                        reason: Int,
                        playWhenReady: Boolean
                    ) {
                        // Every playWhenReady change goes to the callback along with this holder,
                        // whatever the reason.
                        val i: Int = holder.bindingAdapterPosition
                        playerCallback.onPlayWhenReadyChanged(exoPlayer, holder, playWhenReady)
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    override fun p(state: Int) {
                        when (state) {
                            // If the view's player has been cleared by the time READY arrives, a
                            // duration of 0 is reported instead.
                            Player.STATE_READY -> {
                                if (playerView.player != null) {
                                    val duration = playerView.player!!.duration
                                    playerCallback.onPlaybackProgress(
                                        duration,
                                        video,
                                        exoPlayer,
                                        holder
                                    )
                                } else {
                                    playerCallback.onPlaybackProgress(
                                        0,
                                        video,
                                        exoPlayer,
                                        holder
                                    )
                                }
                            }
                            // ENDED and BUFFERING each map to their own callback, and a state not
                            // listed here is ignored.
                            Player.STATE_ENDED -> playerCallback.onPlaybackEnded(exoPlayer, holder)
                            Player.STATE_BUFFERING -> playerCallback.onPlaybackBuffering(exoPlayer, holder)
                            Player.STATE_IDLE -> playerCallback.onPlaybackStarted(exoPlayer, holder)
                        }
                    }

                    override fun t(error: p) {}
                    override fun u(
                        reason: Int,
                        oldPosition: Player.PositionInfo,
                        newPosition: Player.PositionInfo
                    ) {
                    }

                    override fun w(tracks: y0_2) {}
                    override fun y(shuffle: Boolean) {}
                    override fun z(metadata: Metadata) {}
                }
            )
        }
    }
}
