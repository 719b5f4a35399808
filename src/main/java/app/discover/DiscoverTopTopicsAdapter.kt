/*
 * Item delegate for a multi-type list that shows the top-topics section as a row with a nested
 * RecyclerView. onCreateViewHolder checks every required child view before building the binding.
 * onBindViewHolder sets up the nested list once per holder and then replaces its items with the
 * bound item's list.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.discover.type.ClearErrorReducer
import databinding.ItemDiscoverTopTopicsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.drakeet.multitype.MultiTypeAdapter
import viewholder.BindingViewHolder

/**
 * Discover 热门话题列表
 */
class DiscoverTopTopicsAdapter : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first bind. The same instance backs the nested list in every
     * holder this delegate binds.
     */
    lateinit var topicAdapter: MultiTypeAdapter

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_top_topics, parent, false)
        // 依次检查必需的子 View，缺失时抛出带资源名的异常
        var id = R.id.discover_topic_iv
        // id is updated before each lookup, so if any lookup returns null the exception at the end
        // names exactly the view that is missing.
        if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
            id = R.id.discover_topic_more_iv
            // The two image views and the text view are only checked for presence. The binding
            // itself is built from the root, line, topicMoreCl and topicRecyclerview.
            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                id = R.id.discover_topic_tv
                if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                    id = R.id.line
                    val line = ViewBindings.findChildViewById(view, id) as View?
                    if (line != null) {
                        id = R.id.topic_more_cl
                        val topicMoreCl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                        if (topicMoreCl != null) {
                            id = R.id.topic_recyclerview
                            val topicRecyclerview = ViewBindings.findChildViewById(view, id) as RecyclerView?
                            if (topicRecyclerview != null) {
                                val binding = ItemDiscoverTopTopicsBinding(
                                    view as ConstraintLayout,
                                    line,
                                    topicMoreCl,
                                    topicRecyclerview
                                )
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds the resource that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the holder or the item is of another type.
        val vh = holder as BindingViewHolder<ItemDiscoverTopTopicsBinding>
        val data = item as DiscoverTopTopics
        val binding = vh.binding
        val recyclerView = binding.topicRecyclerview
        // A null layoutManager marks a nested list that has not been set up yet. Because of this
        // check, the adapter, layout manager and disabled nested scrolling are applied only once
        // per holder, while the items are replaced on every bind.
        if (null == recyclerView.layoutManager) {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = topicAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        topicAdapter.items = data.list
        // The whole nested list is redrawn on each bind because its items are swapped wholesale.
        topicAdapter.notifyDataSetChanged()
        // The more area gets its click handler again on every bind.
        ViewUtils.setOnClick(binding.topicMoreCl, ClearErrorReducer(7))
    }
}
