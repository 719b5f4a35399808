/*
 * Builds an ExoPlayer for one list row's video and wires it to three things: the row's
 * StyledPlayerView, a second fullscreen view that stays hidden, and the row's callback. attach
 * does nothing when the video has no URL. Otherwise it caps the track selector from the video's
 * rates, builds and configures the player, and leaves media loading to PlayerHelper. It then adds
 * a tagged fullscreen view to the container, binds the enter and exit fullscreen listeners, and
 * stores the player in the shared player field. A listener turns play-when-ready and
 * playback-state changes into callback calls for the same holder.
 */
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
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.fenmero.framework.frame.utils.QualityUtils
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.export.data.Video
import viewholder.BindingViewHolder

object PlayerViewManager {
    /**
     * Holds the player from the most recent attach that had a URL, so it always refers to the last
     * row attached; it stays null until the first such attach.
     */
    @JvmField
    var player: ExoPlayer? = null

    /** Plays [video] in [destination] for a row's play listeners (see [ViewAttacher.attach]). */
    @Suppress("UNCHECKED_CAST")
    fun attach(destination: StyledPlayerView, video: Video, callback: VideoPlayerCallback<*>, holder: BindingViewHolder<*>, rootView: ViewGroup) =
        ViewAttacher.attach(destination, video, callback as VideoPlayerCallback<androidx.viewbinding.ViewBinding>, holder, rootView)

    object ViewAttacher {
        // A later attach uses this tag to find and remove the fullscreen view that an earlier
        // attach added to the same container.
        private const val FULLSCREEN_VIEW_TAG = "player_fullscreen_view"

        // Order matters here: the player is built before the fullscreen listeners, which all
        // receive that same exoPlayer, and playerView.player is set before addListener, which goes
        // through playerView.player.
        @JvmStatic
        fun attach(
            playerView: StyledPlayerView,
            video: Video,
            playerCallback: VideoPlayerCallback<androidx.viewbinding.ViewBinding>,
            holder: BindingViewHolder<*>,
            container: ViewGroup
        ) {
            // A video without a URL leaves the views, the container and the shared player
            // untouched, because nothing is built or added.
            val url = video.url ?: return

            // The selector is created before the player so that the bitrate cap below is set on it
            // before the builder takes it.
            val trackSelector = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(playerView.context, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())

            video.rates?.let { rates ->
                val maxResolution = when {
                    // Example: with HD preferred and rates p720=2500000 and p480=1000000, the cap
                    // is 2500000; if HD is not preferred or p720 is 0, it falls to 1000000; if
                    // both are 0, no cap is set.
                    QualityUtils.isHdPreferred() && rates.p720 > 0 -> rates.p720
                    rates.p480 > 0 -> rates.p480
                    else -> 0
                }
                if (maxResolution > 0) {
                    // Applies the chosen rate to the track selector parameters.
                    val paramsBuilder = com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters.Builder(playerView.context)
                    // The chosen value goes in as the maximum video bitrate, so no track above it
                    // is selected; the builder starts from defaults, so every other parameter is
                    // left at its default.
                    paramsBuilder.setMaxVideoBitrate(maxResolution)
                    trackSelector.setParameters(paramsBuilder.build())
                }
            }

            val playerBuilder = ExoPlayer.Builder(playerView.context)
            playerBuilder.setTrackSelector(trackSelector)
            val exoPlayer = playerBuilder.build()
            // Playback begins on its own once media is ready, and the video plays through once
            // without looping.
            exoPlayer.setPlayWhenReady(true)
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)

            playerView.apply {
                // Keeping content leaves the last frame on screen when the player is reset,
                // instead of blanking the view.
                setKeepContentOnPlayerReset(true)
                useController = true
            }

            PlayerHelper.setMediaSource(exoPlayer, url, video.headers)

            val theVid = video.description
            // Precondition: the view's context must itself be an AppCompatActivity, or this cast
            // throws ClassCastException; the activity is used for the drawable lookup and by both
            // fullscreen listeners.
            val context = playerView.context as AppCompatActivity


            // A second view for fullscreen is created on every attach, hidden until the fullscreen
            // icon is tapped; it takes the place of the one an earlier attach made.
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
            // A fullscreen view that an earlier attach left in this container is taken out first.
            container.findViewWithTag<View>(FULLSCREEN_VIEW_TAG)?.let { container.removeView(it) }
            fullscreenPlayer.tag = FULLSCREEN_VIEW_TAG
            // Adding the view at childCount puts it last, so it draws above the container's other
            // children once it is made visible.
            container.addView(
                fullscreenPlayer,
                container.childCount
            )


            // Each lookup uses !!, so a missing back, title or fullscreen icon id in either view
            // throws NullPointerException here.
            val back = fullscreenPlayer.findViewById<ImageView>(R.id.back)!!
            val title: TextView = fullscreenPlayer.findViewById<AppCompatTextView>(R.id.title)!!
            val fullscreenIcon = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
            val fullscreenIconInsideFullScreen = fullscreenPlayer.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
            // The row's icon is reset to the open-fullscreen drawable on every attach, whatever
            // state an earlier attach left it in.
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_open))
            title.text = theVid

            // The enter listener receives both views, this attach's player, the back button and
            // the fullscreen view's own icon; the exit listener gets the same views and player.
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
            // Set right after the row's view, so the shared field and the view refer to the same
            // new player.
            PlayerViewManager.player = exoPlayer
            // Only onPlayerError, onPlayWhenReadyChanged and onPlaybackStateChanged do any work;
            // every other override is empty. The listener keeps the holder, video and callback of
            // this attach.
            playerView.player!!.addListener(
                object : Player.Listener {
                    override fun onEvents(player: Player, events: Player.Events) {}
                    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                    override fun onRenderedFirstFrame() {}
                    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {}
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {}
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                    override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {}
                    override fun onTrackSelectionParametersChanged(parameters: com.google.android.exoplayer2.trackselection.TrackSelectionParameters) {}
                    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                    override fun onPlaybackParametersChanged(playbackParameters: com.google.android.exoplayer2.PlaybackParameters) {}
                    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {}
                    // Errors are only logged; the callback receives no call for them.
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("PlayerViewManager", error.toString())
                    }
                    override fun onPlayerErrorChanged(error: PlaybackException?) {}
                    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
                    override fun onIsPlayingChanged(isPlaying: Boolean) {}
                    override fun onTracksChanged(tracks: com.google.android.exoplayer2.Tracks) {}
                    override fun onIsLoadingChanged(isLoading: Boolean) {}
                    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        val i: Int = holder.bindingAdapterPosition
                        // Reports every change of play-when-ready, whatever its reason, together
                        // with this attach's holder.
                        playerCallback.onPlayWhenReadyChanged(exoPlayer, holder, playWhenReady)
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    // READY maps to onPlaybackProgress, ENDED to onPlaybackEnded, BUFFERING to
                    // onPlayerPaused, and IDLE to onPlaybackStarted.
                    override fun onPlaybackStateChanged(state: Int) {
                        when (state) {
                            Player.STATE_READY -> {
                                // If the view's player was cleared before READY arrived, progress
                                // is reported with 0; otherwise the player's duration is passed on
                                // as is, which is C.TIME_UNSET when the length is unknown.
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
                            Player.STATE_ENDED -> playerCallback.onPlaybackEnded(exoPlayer, holder)
                            Player.STATE_BUFFERING -> playerCallback.onPlayerPaused(exoPlayer, holder)
                            Player.STATE_IDLE -> playerCallback.onPlaybackStarted(exoPlayer, holder)
                        }
                    }

                    override fun onDeviceInfoChanged(deviceInfo: com.google.android.exoplayer2.DeviceInfo) {}
                    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                    }

                    override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {}
                    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
                    override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}
                }
            )
        }
    }
}
