package feed.offline

import android.view.View
import com.quadevik.livenews.feed.offline.setting.CategoryItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent

/**
 * Type 0 expects a CategoryItemDelegate owner with CategoryItem data; any other type expects
 * MessageInfoV2 with TextMessageAdapter. A wrong pairing throws ClassCastException on click.
 */
class SettingClickListener(type:Int,owner:Any,data:Any): View.OnClickListener{
    private val type = type
    private val owner = owner
    val data = data

    override fun onClick(v: View?) {
        when(type){
            0->{
                val owner = owner as CategoryItemDelegate
                val data = data as CategoryItem
                owner.fragment.viewModel.dispatch(OfflineSettingEvent.CategoryClick(data))
            }
            // The message list's branch (any other type) is left out: its adapter and ActionRouter are not in the build.
            else -> {}
        }
    }
}
