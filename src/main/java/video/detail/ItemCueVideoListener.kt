/*
 * Once the YouTube player is ready, cues the item's video by sourceId from second 0, so the video
 * loads without starting playback.
 */
package video.detail

import app.feed.items.VideoPlayerItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback as PlayerReadyCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as YouTubePlayerCallbacks

class ItemCueVideoListener(val item: VideoPlayerItem) : PlayerReadyCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayerCallbacks) {
        youTubePlayer.cueVideo(item.video.sourceId, 0f)
    }
}
