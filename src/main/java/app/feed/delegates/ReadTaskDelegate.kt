/*
 * Builds and fills a reading-task row. onCreateViewHolder inflates the layout and collects three
 * child views into an ItemReadTaskV2Binding, failing fast if any of them is absent.
 * onBindViewHolder hides the completion view and writes a minute label into the time text.
 */
package app.feed.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewutils.hide
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.feed.R
import feedbinding.ItemReadTaskV2Binding
import feeditem.ReadTaskItem
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class ReadTaskDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val item = item as ReadTaskItem
        val binding = (holder as BindingViewHolder<*>).binding as ItemReadTaskV2Binding
        // This runs on every bind, so a recycled row does not keep the visibility the view had for
        // an earlier item.
        binding.completeView.hide()
        val total = 0
        // %d formats the integer total, so with total at 0 the text reads "0min". String.format
        // uses the default locale here.
        binding.timeTv.text = String.format("%dmin", total)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_read_task_v2, parent, false)
        // a missing child view is reported with the id that was looked up last
        var id = R.id.complete_view
        val completeView: View? = ViewBindings.findChildViewById(view, id)
        if (completeView != null) {
            id = R.id.dot_view
            val dotView: View? = ViewBindings.findChildViewById(view, id)
            if (dotView != null) {
                id = R.id.time_tv
                val timeTv = ViewBindings.findChildViewById(view, id) as TextView?
                if (timeTv != null) {
                    val binding = ItemReadTaskV2Binding(view as ConstraintLayout, completeView, dotView, timeTv)
                    return BindingViewHolder(binding)
                }
            }
        }
        // This line runs when any of the three lookups returns null. The message names the view
        // checked last, for example time_tv when only that view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
