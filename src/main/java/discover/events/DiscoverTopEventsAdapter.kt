/*
 * Binds a top-events card in a MultiType list, with a nested vertical RecyclerView that shows the
 * item's event list through the shared eventAdapter. onCreateViewHolder inflates the card and
 * checks its required children before it builds the binding. onBindViewHolder sets up the nested
 * list once per holder, then swaps in fresh items and attaches the more-events click on every
 * bind. eventAdapter must be assigned before the first bind.
 */
package discover.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.feed.category.l_2
import viewholder.BindingViewHolder
import discover.databinding.ItemDiscoverTopEventsBinding as DiscoverTopEventsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.drakeet.multitype.MultiTypeAdapter

class DiscoverTopEventsAdapter : ItemDelegate<DiscoverTopEvents, BindingViewHolder<DiscoverTopEventsBinding>>() {
    /**
     * If this is not set before any bind, access throws UninitializedPropertyAccessException;
     * every card shares this one adapter instance.
     */
    lateinit var eventAdapter: MultiTypeAdapter

    override fun onBindViewHolder(
        holder: BindingViewHolder<DiscoverTopEventsBinding>,
        item: DiscoverTopEvents
    ) {
        val binding = holder.binding
        val list = binding.eventRecyclerview
        // A null layout manager marks a holder's first bind; recycled holders skip this setup and
        // keep their earlier adapter and manager.
        if (list.getLayoutManager() == null) {
            list.setNestedScrollingEnabled(false)
            list.setAdapter(eventAdapter)
            list.setLayoutManager(LinearLayoutManager(list.context))
        }
        // Replaces the whole list and redraws everything, since notifyDataSetChanged carries no
        // finer change detail.
        eventAdapter.items = item.list
        eventAdapter.notifyDataSetChanged()
        ViewUtils.setOnClick(
            binding.eventMoreCl,
            l_2(7)
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<DiscoverTopEventsBinding> {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_discover_top_events, parent, false)
        // Each required child is looked up in turn; the first missing ID is reported
        var id = R.id.discover_event_iv
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.discover_event_more_iv
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.discover_event_tv
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.event_more_cl
                    val eventMoreCl = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (eventMoreCl != null) {
                        id = R.id.event_recyclerview
                        val eventRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (eventRecyclerview != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws ClassCastException; only eventMoreCl and
                            // eventRecyclerview are kept, and the first three lookups just prove
                            // those views exist.
                            val binding = DiscoverTopEventsBinding(view as ConstraintLayout, eventMoreCl, eventRecyclerview)
                            return BindingViewHolder(binding)
                        }
                    }
                }
            }
        }
        // id is advanced before each lookup, so a missing event_more_cl puts its own resource name
        // in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
