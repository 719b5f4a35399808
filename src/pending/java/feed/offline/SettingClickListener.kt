package feed.offline

import android.view.View
import com.quadevik.livenews.base.ActionRouter
import com.quadevik.livenews.feed.offline.setting.CategoryItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent
import com.quadevik.livenews.user.export.data.MessageInfoV2
import message.adapter.TextMessageAdapter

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
            else->{
                val owner = this.owner as MessageInfoV2
                val data = this.data as TextMessageAdapter
                // A null action makes the click a no-op; requireActivity throws if the fragment is
                // not attached.
                owner.action?.let {action-> ActionRouter.openAction(data.fragment.requireActivity(),action) }
            }
        }
    }
}
