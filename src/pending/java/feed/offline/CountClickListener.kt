package feed.offline

import android.view.View
import com.quadevik.livenews.feed.offline.setting.CountItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent
import media.releaseVideoPlayer
import bindings.VideoDetailBinding
import adapter.BindingViewHolder
import app.feed.items.VideoPlayerItem
import video.detail.VideoDetailController

/**
 * Type 0 expects a CountItemDelegate owner with CountItem data; any other type expects a
 * VideoDetailBinding holder with VideoPlayerItem data, or the casts throw.
 */
class CountClickListener(type:Int,owner:Any,data:Any):View.OnClickListener{
    private val type = type
    private val owner = owner
    private val data = data
    override fun onClick(v: View?) {
        when(type){
            0->{
                val owner = owner as CountItemDelegate
                val data = data as CountItem
                owner.fragment.viewModel.dispatch(OfflineSettingEvent.CountClick(data))
            }
            else->{
                val owner = owner as BindingViewHolder<VideoDetailBinding>
                val data = data as VideoPlayerItem
                // The previous player is released before the cover is hidden and the new listener
                // is added.
                releaseVideoPlayer(owner.binding.playerView)

                owner.binding.apply {
                    cover.visibility = View.GONE
                    // Clears the play button's listener, so later taps on it do nothing.
                    playButton.setOnClickListener(null)
                }
                owner.binding.player.addListener(VideoDetailController.CueVideoListener(data))
            }
        }

    }
}
