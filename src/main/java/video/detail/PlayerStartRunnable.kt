/*
 * Runs the same attach step as PlayClickListener, but as a Runnable. When run, it attaches the
 * video to the holder's playerView through PlayerViewManager if the URL is non-null, and otherwise
 * does nothing.
 */
package video.detail

import android.view.ViewGroup
import app.feed.items.VideoPlayerItem
import app.playback.PlayerViewManager
import viewholder.BindingViewHolder
import databinding.VideoDetailPlayerBinding as VideoPlayerBinding

class PlayerStartRunnable(
    @JvmField val videoItem: VideoPlayerItem,
    @JvmField val holder: BindingViewHolder<VideoPlayerBinding>,
    @JvmField val callback: VideoPlayerDelegate,
) : Runnable {
    override fun run() {
        videoItem.video.url?.let {
            PlayerViewManager.attach(
                destination = holder.binding.playerView,
                video = videoItem.video,
                callback = callback,
                holder = holder,
                rootView = holder.binding.root.rootView as ViewGroup
            )
        }
    }
}
