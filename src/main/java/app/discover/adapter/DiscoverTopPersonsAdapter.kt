/*
 * Shows one feed item of type DiscoverTopPersons as a three-column grid of NewsTag entries, plus a
 * tappable more area. Creating a holder inflates the row layout and checks that its views exist.
 * Binding attaches the inner RecyclerView once to the shared listAdapter, whose NewsTagAdapter
 * draws each tag, and then swaps in the item's list.
 */
package app.discover.adapter
import adapter.register
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.weather.DiscoverAction
import com.quadevik.livenews.feed.export.data.NewsTag
import re.ItemDiscoverTopPersonsBinding
import viewholder.BindingViewHolder

class DiscoverTopPersonsAdapter : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * One inner adapter per delegate instance, reused by every row it binds. Only NewsTag has a
     * registered delegate here, so each entry of the bound list must be a NewsTag.
     */
    val listAdapter =
        com.drakeet.multitype.MultiTypeAdapter().also { it.register(NewsTag::class.java, NewsTagAdapter()) }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_top_persons, parent, false)
        // id always holds the last ID looked up, so the exception below names the first view found
        // missing.
        var id = R.id.discover_person_iv
        if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
            id = R.id.discover_person_more_iv
            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                id = R.id.discover_person_tv
                if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                    id = R.id.person_more_cl
                    val personMoreCl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (personMoreCl != null) {
                        id = R.id.person_recyclerview
                        val personRecyclerview = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (personRecyclerview != null) {
                            // The image and text views are only checked for presence. Just the
                            // more area and the grid reach the binding, and the root must be a
                            // ConstraintLayout or the cast fails.
                            return BindingViewHolder(
                                ItemDiscoverTopPersonsBinding(view as ConstraintLayout, personMoreCl, personRecyclerview)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<*>).binding as ItemDiscoverTopPersonsBinding
        val topPersons = item as DiscoverTopPersons
        binding.personRecyclerview.apply {
            // A null layout manager marks a RecyclerView that is not yet set up, so the adapter
            // and grid are attached once and later binds only refresh the data.
            if (layoutManager == null) {
                isNestedScrollingEnabled = false
                this.adapter = this@DiscoverTopPersonsAdapter.listAdapter
                layoutManager = GridLayoutManager(context, 3)
            }
        }
        // Replacing the list and calling notifyDataSetChanged redraws every cell, even if only
        // some entries changed.
        listAdapter.items = topPersons.list
        listAdapter.notifyDataSetChanged()
        ViewUtils.setOnClick(binding.personMoreCl, DiscoverAction(DiscoverAction.ACTION_MORE_TOP_PERSONS))
    }
}
