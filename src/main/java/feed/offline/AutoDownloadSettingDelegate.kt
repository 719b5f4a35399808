/*
 * Multitype delegate for the auto-download switch row of the offline settings list.
 * onCreateViewHolder inflates the row and assembles its view binding by hand, throwing when a
 * required child view is missing. A full bind sets the switch from AutoDownloadData.open and
 * attaches a click listener that holds this delegate and the holder. A Boolean TRUE payload
 * updates only the switch state.
 */
package feed.offline
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.setting.AutoDownloadData
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import viewholder.BindingViewHolder
import databinding.DownloadSwitchBinding
import databinding.OfflineSettingAutoDownloadBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class AutoDownloadSettingDelegate(fragment: OfflineSettingFragment):ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    val fragment = fragment

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as BindingViewHolder<OfflineSettingAutoDownloadBinding>, item as AutoDownloadData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val holder = holder as BindingViewHolder<OfflineSettingAutoDownloadBinding>
        val item = item as AutoDownloadData
        // Empty payloads mean a full bind. Only the first payload is checked, and any payload
        // other than Boolean TRUE leaves the row as it is.
        if (payloads.isEmpty()){
            bindItem(holder,item)
        }else{
            val payload = payloads[0]
            if (java.lang.Boolean.TRUE.equals(payload)){
                holder.binding.downloadSwitch.switchView.setChecked(item.open)
            }
        }
    }

    fun bindItem(
        holder: BindingViewHolder<OfflineSettingAutoDownloadBinding>,
        item: AutoDownloadData
    ) {
        holder.binding.downloadSwitch.switchView.setChecked(item.open)
        // A new listener is set on every full bind, so a recycled holder does not keep the one
        // from its previous item.
        holder.binding.downloadSwitch.switchView.setOnClickListener(AutoDownloadClickListener(this@AutoDownloadSettingDelegate,holder))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_offline_setting_auto_download, parent, false)
        // missingId always holds the id being looked up, so the exception names the first child
        // that was not found.
        var missingId = R.id.download_switch_cl
        val downloadSwitchView = ViewBindings.findChildViewById(itemView, missingId) as View?
        if (downloadSwitchView != null) {
            val downloadSwitch = DownloadSwitchBinding.bind(downloadSwitchView)
            missingId = R.id.download_switch_div
            val divider = ViewBindings.findChildViewById(itemView, missingId) as View?
            if (divider != null) {
                // The root is cast to ConstraintLayout; a layout with a different root type throws
                // ClassCastException here.
                val viewHolder = BindingViewHolder(
                    OfflineSettingAutoDownloadBinding(itemView as ConstraintLayout, downloadSwitch, divider)
                )
                return viewHolder
            }
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

}
