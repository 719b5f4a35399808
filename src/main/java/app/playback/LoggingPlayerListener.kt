/*
 * Implements ExoPlayer's Player.Listener with empty bodies for every overridden callback except
 * onPlayerError, which writes the error to the Android log. It keeps no state, so one instance
 * could be attached to several players. It suits a player where only failures need to be seen.
 */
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

class LoggingPlayerListener : Player.Listener {
    /**
     * This CueGroup overload and the List<Cue> overload further down both receive subtitle cues.
     * Both are empty, so no captions are handled here.
     */
    override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {
    }

    override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    /**
     * Reports playWhenReady and the playback state together. The separate onPlayWhenReadyChanged
     * and onPlaybackStateChanged overrides are empty too, so neither form reacts.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: com.google.android.exoplayer2.MediaMetadata) {
    }

    /**
     * Uses the tag PlayerViewManager, the same tag VideoPlayerListener logs under, so one log
     * filter shows errors from both listeners.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.e("PlayerViewManager", error.toString())
    }

    /**
     * onEvents receives the batch of events after their individual callbacks. It is left empty, so
     * nothing is handled per batch.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onCues(cues: List<com.google.android.exoplayer2.text.Cue>) {
    }

    override fun onTrackSelectionParametersChanged(parameters: com.google.android.exoplayer2.trackselection.TrackSelectionParameters) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: com.google.android.exoplayer2.PlaybackParameters) {
    }

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
    }

    /**
     * Unlike onPlayerError, this also fires with null when an error is cleared. It is ignored, so
     * only onPlayerError logs.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onTracksChanged(tracks: com.google.android.exoplayer2.Tracks) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onDeviceInfoChanged(deviceInfo: com.google.android.exoplayer2.DeviceInfo) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }
}
