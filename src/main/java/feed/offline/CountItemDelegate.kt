/*
 * Multitype delegate for a selectable count row in the offline settings list, with a check box for
 * the chosen state and a text showing the count. A full bind fills both and sets a type-0
 * CountClickListener, whose click dispatches CountClick with this item to the fragment's view
 * model. A Boolean TRUE payload updates only the check box.
 */
package feed.offline
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.setting.CountItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import databinding.OfflineCountItemBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class CountItemDelegate(fagment: OfflineSettingFragment): ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>(){

    /**
     * Read by CountClickListener to reach the fragment's view model.
     */
    val fragment = fagment

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as BindingViewHolder<OfflineCountItemBinding>, item as CountItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val holder = holder as BindingViewHolder<OfflineCountItemBinding>
        val item = item as CountItem
        if (payloads.isEmpty()){
            bindItem(holder,item)
        }else{
            val payload = payloads[0]
            // Only the first payload is checked; any payload other than Boolean TRUE leaves the
            // row unchanged.
            if (java.lang.Boolean.TRUE.equals(payload)){
                holder.binding.checkBox.isChecked = item.isChoose
            }
        }
    }

    fun bindItem(holder: BindingViewHolder<OfflineCountItemBinding>, item: CountItem) {
        // toString is needed because setText with an Int would be taken as a string resource id.
        holder.binding.countTv.setText(item.count.toString())
        holder.binding.checkBox.isChecked = item.isChoose
        // Each bind makes a fresh listener that carries the current item, so a recycled row
        // reports the count it now shows.
        holder.binding.root.setOnClickListener(CountClickListener(0,this@CountItemDelegate,item))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_offline_count_item, parent, false)
        // missingId holds the id being looked up, so the exception names the first child that was
        // absent.
        var missingId = R.id.check_box
        val checkBox = ViewBindings.findChildViewById(itemView, missingId) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.count_tv
            val countTv = ViewBindings.findChildViewById(itemView, missingId) as TextView?
            if (countTv != null) {
                // The root is cast to ConstraintLayout; a layout with another root type throws
                // ClassCastException.
                val viewHolder = BindingViewHolder(OfflineCountItemBinding(itemView as ConstraintLayout, checkBox, countTv))
                return viewHolder
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
