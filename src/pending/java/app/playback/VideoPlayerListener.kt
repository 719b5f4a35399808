package app.playback

import adapter.BindingViewHolder
import android.util.Log
import androidx.viewbinding.ViewBinding
import app.video.feed.VideoDelegate
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayerImpl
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
 * Listener for one list item. It forwards ended, ready and play-when-ready changes to manager
 * along with this item's player and holder.
 */
class VideoPlayerListener<VB : ViewBinding>(
    private val manager: VideoDelegate<VB>,
    private val video: Video,
    private val player: ExoPlayerImpl,
    private val holder: BindingViewHolder<VB>,
    private val playerView: StyledPlayerView
) : Player.Listener {
    /**
     * The overrides with empty bodies ignore their events.
     */
    override fun V(cueGroup: CueGroup) {}
    override fun z(metadata: Metadata) {}
    override fun u(
        reason: Int,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo
    ) {
    }

    /**
     * Only STATE_ENDED and STATE_READY reach the manager. BUFFERING and IDLE only read the adapter
     * position.
     */
    override fun p(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                val position = holder.bindingAdapterPosition
            }

            Player.STATE_ENDED -> {
                manager.onPlaybackEnded(player, holder)
            }

            Player.STATE_READY -> {
                // The length prefers the duration of the player attached to the view. It falls
                // back to video.duration when the view has no player.
                playerView.player?.let {
                    manager.onPlaybackProgress(it.duration, video, player, holder)
                } ?: manager.onPlaybackProgress(video.duration, video, player, holder)
            }

            Player.STATE_IDLE -> {
                val position = holder.bindingAdapterPosition
            }
        }
    }


    override fun L(mediaItem: MediaItem?, reason: Int) {
    }


    /**
     * reason is not passed on. The manager gets only the new playWhenReady value.
     */
    override fun n(reason: Int, playWhenReady: Boolean) {
        val position = holder.bindingAdapterPosition
        manager.onPlayWhenReadyChanged(player,holder, playWhenReady)
    }

    override fun w(mediaMetadata: MediaMetadata) {

    }

    override fun b(error: PlaybackException) {
        // Errors are only logged, so the manager never learns of a failed playback.
        Log.e("PlayerViewManager", error.toString())
    }

    override fun C(events: Player.Events) {}

    override fun F(volume: Int, muted: Boolean) {}

    override fun H(reason: Int) {}

    override fun K() {}

    override fun M(enabled: Boolean) {}

    override fun O(cues: List<*>) {}

    override fun P(playbackState: Int, playWhenReady: Boolean) {}

    override fun W(parameters: TrackSelectionParameters) {}

    override fun X(width: Int, height: Int) {}

    override fun Y(playbackParameters: PlaybackParameters) {}

    override fun a(videoSize: VideoSize) {}

    override fun c0(error: PlaybackException?) {}

    override fun e(reason: Int) {}

    override fun e0(isPlaying: Boolean) {}

    override fun i(tracks: Tracks) {}

    override fun j(isLoading: Boolean) {}

    override fun k() {}

    override fun l(commands: Player.Commands) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun t(deviceInfo: DeviceInfo) {}

    override fun y(enabled: Boolean) {}
}
