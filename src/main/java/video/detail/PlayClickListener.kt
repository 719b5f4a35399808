/*
 * Starts playback when the detail player is clicked. If the video has a non-null URL,
 * PlayerViewManager attaches the video to the holder's playerView, passing the callback, the
 * holder and the root view group of the window. Otherwise the click does nothing.
 */
package video.detail

import android.view.View
import android.view.ViewGroup
import app.feed.items.VideoPlayerItem
import app.playback.PlayerViewManager
import viewholder.BindingViewHolder
import databinding.VideoDetailPlayerBinding as VideoPlayerBinding

class PlayClickListener(
    @JvmField val videoItem: VideoPlayerItem,
    @JvmField val holder: BindingViewHolder<VideoPlayerBinding>,
    @JvmField val callback: VideoPlayerDelegate,
) : View.OnClickListener {
    override fun onClick(view: View?) {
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
