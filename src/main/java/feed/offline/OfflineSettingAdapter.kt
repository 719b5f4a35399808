/*
 * Renders a count-choosing row in a multitype list. Inflation checks the layout for a title, a
 * divider and a nested RecyclerView, and binding fills that nested list with the row's CountItem
 * entries. One AdapterUpdater, registered with a CountItemDelegate built from the fragment, is
 * created with the delegate and attached to each nested RecyclerView it binds, so every bind ends
 * by submitting the row's countList through that shared adapter.
 */
package feed.offline
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.setting.ChooseCountData
import com.quadevik.livenews.feed.offline.setting.CountItem
import com.quadevik.livenews.feed.offline.setting.CountItemDiffCallback
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import databinding.ItemOfflineCountBinding
import adapter.AdapterUpdater
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class OfflineSettingAdapter(
    fragment: OfflineSettingFragment,
) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * One nested adapter serves every holder this delegate binds, so each bind replaces whatever
     * list the adapter showed before.
     */
    val listAdapter = AdapterUpdater<CountItem>(CountItemDiffCallback()).apply {
         register(CountItem::class.java, CountItemDelegate(fragment))
    }
    /**
     * Set after a bound holder's RecyclerView gets the adapter and layout manager; a holder that the
     * outer list makes anew gets them too. Later binds only submit a new list.
     */
    var scrollConfigured = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the outer RecyclerView attaches the holder's view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_offline_count, parent, false)
        // 依次检查布局中必需的子View, 缺失时报出对应的ID
        var missingId = R.id.count_title
        if (ViewBindings.findChildViewById(view, missingId) as TextView? != null) {
            missingId = R.id.div
            val div: View? = ViewBindings.findChildViewById(view, missingId)
            if (div != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView?
                if (recyclerView != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be one.
                    return BindingViewHolder(ItemOfflineCountBinding(view as ConstraintLayout, div, recyclerView))
                }
            }
        }
        // missingId still holds the ID of the lookup that failed; if the divider is absent, the
        // message names R.id.div.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        val realHolder = holder as BindingViewHolder<ItemOfflineCountBinding>
        val data  = item as ChooseCountData
        realHolder.binding.run {
            recyclerView.run {
                // Setup runs only when the nested list doesn't already hold this delegate's
                // adapter, so rebinding a configured holder goes straight to submitList.
                if (adapter != this@OfflineSettingAdapter.listAdapter){
                    // With nested scrolling off, the inner list stops dispatching nested scroll
                    // events to its scrolling parent.
                    isNestedScrollingEnabled = false
                    scrollConfigured = true
                    this.adapter = this@OfflineSettingAdapter.listAdapter
                    layoutManager = LinearLayoutManager(recyclerView.context)
                }
            }
        }.also {
            listAdapter.submitList(data.countList)
        }
    }
}
