package app.playback

import android.util.Log
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

/**
 * Listener whose only non-empty override is b. b logs the PlaybackException, and every other event
 * is ignored.
 */
class LoggingPlayerListener : Player.Listener {
    override fun V(cueGroup: CueGroup) {
    }

    override fun z(metadata: Metadata) {
    }

    override fun e0(isPlaying: Boolean) {
    }

    override fun u(
        reason: Int,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo
    ) {
    }

    override fun P(playbackState: Int, playWhenReady: Boolean) {

    }

    override fun L(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun n(reason: Int, playWhenReady: Boolean) {

    }

    override fun w(mediaMetadata: MediaMetadata) {
    }

    /**
     * Uses the same tag as VideoPlayerListener, so one log filter catches errors from both
     * listeners.
     */
    override fun b(error: PlaybackException) {
        Log.e("PlayerViewManager", error.toString())
    }

    override fun C(events: Player.Events) {
    }

    override fun F(volume: Int, muted: Boolean) {
    }

    override fun H(reason: Int) {
    }

    override fun K() {
    }

    override fun M(enabled: Boolean) {
    }

    override fun O(cues: List<*>) {
    }

    override fun W(parameters: TrackSelectionParameters) {
    }

    override fun X(width: Int, height: Int) {
    }

    override fun Y(playbackParameters: PlaybackParameters) {
    }

    override fun a(videoSize: VideoSize) {
    }

    override fun c0(error: PlaybackException?) {
    }

    override fun e(reason: Int) {
    }

    override fun i(tracks: Tracks) {
    }

    override fun j(isLoading: Boolean) {
    }

    override fun k() {
    }

    override fun l(commands: Player.Commands) {
    }

    /**
     * Unlike VideoPlayerListener, playback state changes here reach nothing.
     */
    override fun p(playbackState: Int) {
    }

    override fun t(deviceInfo: DeviceInfo) {
    }

    override fun y(enabled: Boolean) {
    }
}
