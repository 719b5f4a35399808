package feed.offline

import android.view.View
import com.quadevik.livenews.feed.offline.setting.OfflineSettingEvent
import databinding.OfflineSettingAutoDownloadBinding
import viewholder.BindingViewHolder

/** The settings' Wi-Fi switch: its new state goes to the settings' view model, which keeps it. */
class AutoDownloadClickListener(
    private val delegate: AutoDownloadSettingDelegate,
    private val holder: BindingViewHolder<OfflineSettingAutoDownloadBinding>,
) : View.OnClickListener {
    override fun onClick(v: View?) =
        delegate.fragment.viewModel.dispatch(OfflineSettingEvent.AutoDownloadClick(holder.binding.downloadSwitch.switchView.isChecked))
}
