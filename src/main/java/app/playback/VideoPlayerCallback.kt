/*
 * Declares the playback events a video list row reports back: start, end, pause, progress with a
 * duration, and play-when-ready changes. Each carries the player and the row's BindingViewHolder,
 * so the implementer can update that row.
 */
package app.playback

import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ExoPlayer as ExoPlayerImpl
import com.quadevik.livenews.video.export.data.Video

interface VideoPlayerCallback<VB : ViewBinding> {
    fun onPlaybackEnded(player: ExoPlayerImpl, holder: BindingViewHolder<VB>)
    fun onPlaybackStarted(player: ExoPlayerImpl, holder: BindingViewHolder<VB>)
    fun onPlayWhenReadyChanged(exoPlayer: ExoPlayerImpl, holder: BindingViewHolder<VB>, playWhenReady: Boolean)
    fun onPlaybackProgress(currentDuration: Long, video: Video, player: ExoPlayerImpl, holder: BindingViewHolder<VB>)
    fun onPlayerPaused(player: ExoPlayerImpl, holder: BindingViewHolder<VB>)
}
