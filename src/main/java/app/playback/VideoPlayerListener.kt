/*
 * Listens to one ExoPlayer for one video row and forwards selected changes to a VideoDelegate. It
 * passes on reaching the end, becoming ready and playWhenReady changes, and logs errors. Its other
 * callbacks are empty. Each instance is tied to a fixed video, player, holder and player view, so
 * every row's player needs its own listener.
 */
package app.playback

import viewholder.BindingViewHolder
import android.util.Log
import androidx.viewbinding.ViewBinding
import app.video.feed.VideoDelegate
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer as ExoPlayerImpl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.quadevik.livenews.video.export.data.Video

/**
 * The video and player are fixed at construction, so events are always reported for this video
 * even if the holder's adapter position changes.
 */
class VideoPlayerListener<VB : ViewBinding>(
    private val manager: VideoDelegate<VB>,
    private val video: Video,
    private val player: ExoPlayerImpl,
    private val holder: BindingViewHolder<VB>,
    private val playerView: StyledPlayerView
) : Player.Listener {
    override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {}
    override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                val position = holder.bindingAdapterPosition
            }

            // Reaching the end of the media is forwarded with the constructor's player and holder.
            Player.STATE_ENDED -> {
                manager.onPlaybackEnded(player, holder)
            }

            // Ready reports a duration: that of the player attached to playerView, or otherwise
            // the video's stored duration. For example, when the player has been moved to another
            // view and playerView.player is null, video.duration is sent.
            Player.STATE_READY -> {
                playerView.player?.let {
                    // The player's duration can be C.TIME_UNSET if it is not yet known. The
                    // constructor's player is passed either way, even when the duration came from
                    // playerView's player.
                    manager.onPlaybackProgress(it.duration, video, player, holder)
                } ?: manager.onPlaybackProgress(video.duration, video, player, holder)
            }

            Player.STATE_IDLE -> {
                val position = holder.bindingAdapterPosition
            }
        }
    }


    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {
    }


    /**
     * Forwarded for every change reason, such as a user request or loss of audio focus, because
     * reason is not checked.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        val position = holder.bindingAdapterPosition
        manager.onPlayWhenReadyChanged(player,holder, playWhenReady)
    }

    override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {

    }

    /**
     * Uses the same log tag as LoggingPlayerListener. Playback errors are not forwarded to the
     * delegate.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.e("PlayerViewManager", error.toString())
    }

    /**
     * Batched onEvents is not used, since each change is handled in its own callback above.
     */
    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: com.google.android.exoplayer2.trackselection.TrackSelectionParameters) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: com.google.android.exoplayer2.PlaybackParameters) {}

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTracksChanged(tracks: com.google.android.exoplayer2.Tracks) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onDeviceInfoChanged(deviceInfo: com.google.android.exoplayer2.DeviceInfo) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
}
