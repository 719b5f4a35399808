/*
 * Shows a section heading in the offline list: the item's category, or the localized news_for_you
 * text when the category is empty. onCreateViewHolder looks up category_tv and then red_view, and
 * builds the binding only when both are found.
 */
package feed.offline.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.offline.list.OfflineTitleItem
import databinding.ItemOfflineTitleBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

class OfflineTitleAdapter(val context: Context) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as BindingViewHolder<*>
        val item = data as OfflineTitleItem

        val str = item.category
        // Only an empty category selects the fallback text.
        if (str.isEmpty()) {
            (holder.binding as ItemOfflineTitleBinding).categoryTv.setText(context.getString(R.string.news_for_you))
        } else {
            (holder.binding as ItemOfflineTitleBinding).categoryTv.setText(str)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_offline_title, parent, false)
        // id of the view being looked up, reported if it is missing
        var id = com.quadevik.livenews.feed.R.id.category_tv
        val categoryTv = ViewBindings.findChildViewById(view, id) as TextView?
        if (categoryTv != null) {
            // id changes before the second lookup, so the exception below names category_tv when
            // the first lookup fails and red_view when only that view is missing.
            id = com.quadevik.livenews.feed.R.id.red_view
            val redView = ViewBindings.findChildViewById(view, id) as View?
            if (redView != null) {
                // The binding takes the red view first, then the category text view, then the
                // root.
                val binding = ItemOfflineTitleBinding(redView, categoryTv, view as ConstraintLayout)
                return BindingViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
