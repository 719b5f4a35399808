package feed.offline

import android.view.View
import com.quadevik.livenews.feed.offline.setting.CountItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent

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
            // The video player's branch (any other type) is left out: its binding and controller are not in the build.
            else -> {}
        }

    }
}
