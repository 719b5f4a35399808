/*
 * Shows the row that offers more offline articles. Its label joins the read-more string with the
 * item's size in parentheses. A tap anywhere on the row goes to a MainCallback built with 5, this
 * delegate and the item.
 */
package feed.offline.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import com.quadevik.livenews.feed.offline.list.OfflineMoreItem
import com.quadevik.livenews.main.MainCallback
import databinding.ItemOfflineMoreBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import app.dispatch.IntAppender
import app.dispatch.RouteNavigator
import viewholder.BindingViewHolder

class OfflineMoreAdapter(val context: Context, val fragment: OfflineFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as BindingViewHolder<*>
        val item = data as OfflineMoreItem

        // The pieces are passed in display order: the localized read-more text, "(", item.size and
        // ")".
        val readMore = context.getString(R.string.offline_read_more)
        val builder = RouteNavigator.startBuilder(readMore, "(")
        val str = IntAppender.appendAndBuild(builder, item.size, ")")

        val binding = holder.binding as ItemOfflineMoreBinding
        binding.moreTv.setText(str)
        // The listener is set on the root view on every bind, so a recycled row's callback carries
        // the item that row now shows.
        ViewUtils.setOnClick(binding.rootView, MainCallback(5, this, item))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_offline_more, parent, false)
        val id = com.quadevik.livenews.feed.R.id.more_tv
        // If more_tv is missing, onCreateViewHolder throws, and the message gives the resource
        // name.
        val moreTv = ViewBindings.findChildViewById(view, id) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val binding = ItemOfflineMoreBinding(view as ConstraintLayout, moreTv)
        return BindingViewHolder(binding)
    }
}
