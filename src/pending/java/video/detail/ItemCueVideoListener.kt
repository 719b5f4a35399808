package video.detail

import app.feed.items.VideoPlayerItem
import listener.PlayerReadyCallback
import player.YouTubePlayerCallbacks

/**
 * Once the player is ready, cues this item's video from 0 seconds.
 */
class ItemCueVideoListener(val item: VideoPlayerItem) : PlayerReadyCallback {
    override fun onReady(youTubePlayer: YouTubePlayerCallbacks) {
        youTubePlayer.cueVideo(item.video.sourceId, 0f)
    }
}
