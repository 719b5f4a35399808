package com.quadevik.livenews.video.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.playback.PlayerCache
import app.playback.PlayerHelper
import app.playback.VideoControlsListener
import app.playback.VideoPlayerListener
import app.video.feed.VideoDelegate
import app.viewutils.hide
import app.viewutils.show
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.video.export.data.Video
import videobinding.ItemVideoCategoryVideoBinding
import viewholder.BindingViewHolder

/**
 * A video row of a category list: thumbnail, description, source, counts and time; a tap opens the
 * video. Each row holds its video's player in [PlayerCache.players] under its position: the play
 * icon plays it in the row, and [VideoCategoryScrollListener] plays the row in view as the list scrolls.
 */
class VideoItemDelegate(private val fragment: VideoCategoryListFragment) :
    ItemViewDelegate<Video, BindingViewHolder<ItemVideoCategoryVideoBinding>>(), VideoDelegate<ItemVideoCategoryVideoBinding> {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemVideoCategoryVideoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemVideoCategoryVideoBinding>, item: Video) {
        val binding = holder.binding
        binding.videoDescriptionTv.text = item.description
        binding.videoLikeTv.text = item.likeCount.toString()
        binding.videoShareTv.text = item.shareCount.toString()
        if (item.publisher?.name.isNullOrEmpty()) {
            binding.videoSourceTv.hide()
        } else {
            binding.videoSourceTv.text = item.publisher!!.name
            binding.videoSourceTv.show()
        }
        binding.videoTimeTv.text = TimeFormatter.format(item.time * 1000)
        if (item.thumbnail == null) ImageLoader.clear(binding.thumbnail)
        item.thumbnail?.let { ImageLoader.loadRoundImage(it.url, binding.thumbnail, 10) }
        binding.root.setOnClickListener {
            ARouter.getInstance().build("/video/detail")
                .withString("extra_vid", item.videoId)
                .withString("extra_rec_id", item.recId.orEmpty())
                .withString("extra_from", fragment.category)
                .withParcelable("extra_video", item)
                .navigation()
        }
        // a row bound again to the same video keeps its player
        val player = (binding.playerView.player as ExoPlayer?)?.takeIf { binding.playerView.tag == item.videoId }
            ?: newPlayer(holder, item)
        PlayerCache.players[holder.bindingAdapterPosition] = player
        binding.playIv.setOnClickListener {
            (binding.playerView.player as ExoPlayer?)?.let { PlayerCache.players[holder.bindingAdapterPosition] = it }
            play(holder.bindingAdapterPosition)
        }
    }

    private fun newPlayer(holder: BindingViewHolder<ItemVideoCategoryVideoBinding>, item: Video): ExoPlayer {
        releasePlayer(holder)
        val binding = holder.binding
        val player = ExoPlayer.Builder(binding.root.context).build()
        PlayerHelper.setMediaSource(player, item.url, item.headers)
        player.addListener(VideoPlayerListener(this, item, player, holder, binding.playerView))
        binding.playerView.player = player
        binding.playerView.tag = item.videoId
        @Suppress("DEPRECATION")
        binding.playerView.setControllerVisibilityListener(VideoControlsListener(this, item, player, holder))
        return player
    }

    /** Plays the row at [position] in the row; the row that played before pauses. */
    fun play(position: Int) {
        val player = PlayerCache.players[position] ?: return
        PlayerCache.lastPlayer?.second?.takeIf { it !== player }?.playWhenReady = false
        player.playWhenReady = true
        PlayerCache.lastPlayer = position to player
    }

    /** A row whose player the scroll listener released while it was out of view gets a new one as it comes back. */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) {
        if (holder.binding.playerView.player?.playbackState != Player.STATE_IDLE) return
        PlayerCache.players[holder.bindingAdapterPosition] = newPlayer(holder, adapterItems[holder.bindingAdapterPosition] as Video)
    }

    override fun onViewRecycled(holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) = releasePlayer(holder)

    private fun releasePlayer(holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) {
        val player = holder.binding.playerView.player as ExoPlayer? ?: return
        holder.binding.playerView.player = null
        holder.binding.playerView.tag = null
        PlayerCache.players.values.remove(player)
        if (PlayerCache.lastPlayer?.second === player) PlayerCache.lastPlayer = null
        player.release()
    }

    /** A playing row shows its player over the thumbnail; a paused one its play icon. */
    override fun onPlayWhenReadyChanged(exoPlayer: ExoPlayer, holder: BindingViewHolder<ItemVideoCategoryVideoBinding>, playWhenReady: Boolean) {
        if (playWhenReady) {
            holder.binding.playerView.show()
            holder.binding.playIv.hide()
        } else {
            holder.binding.playIv.show()
        }
    }

    /** At its end a row shows its thumbnail again, ready to play from the start. */
    override fun onPlaybackEnded(player: ExoPlayer, holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) {
        player.playWhenReady = false
        player.seekTo(0)
        holder.binding.playerView.hide()
    }

    override fun onPlaybackStarted(player: ExoPlayer, holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) = Unit

    override fun onPlaybackProgress(currentDuration: Long, video: Video, player: ExoPlayer, holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) = Unit

    override fun onPlayerPaused(player: ExoPlayer, holder: BindingViewHolder<ItemVideoCategoryVideoBinding>) = Unit
}
