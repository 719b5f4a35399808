package videofeed

import com.quadevik.livenews.video.export.data.Video

/** Where a video row of a news list reports a tap: its [listener]. */
class VideoFeedCallback(val listener: Listener) {
    interface Listener {
        fun onVideoClicked(video: Video, position: Int)
    }
}
