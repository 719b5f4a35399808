package app.discover.adapter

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
import ub.BindingViewHolder

class DiscoverTopPersonsAdapter : l3.b_2() {

    /**
     * A single inner adapter, set up with NewsTagAdapter for NewsTag, is shared by every holder
     * this adapter binds.
     */
    val adapter =
        l3.d_2().also { it.d(NewsTag::class.java, NewsTagAdapter()) }

    override fun i(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_top_persons, parent, false)
        var id = R.id.discover_person_iv
        // The image and text views are only checked for presence. The binding keeps just
        // personMoreCl and the recycler view.
        if ((com.google.firebase.b_2.g(id, view) as AppCompatImageView?) != null) {
            id = R.id.discover_person_more_iv
            if ((com.google.firebase.b_2.g(id, view) as AppCompatImageView?) != null) {
                id = R.id.discover_person_tv
                if ((com.google.firebase.b_2.g(id, view) as AppCompatTextView?) != null) {
                    id = R.id.person_more_cl
                    val personMoreCl = com.google.firebase.b_2.g(id, view) as ConstraintLayout?
                    if (personMoreCl != null) {
                        id = R.id.person_recyclerview
                        val personRecyclerview = com.google.firebase.b_2.g(id, view) as RecyclerView?
                        if (personRecyclerview != null) {
                            return BindingViewHolder(
                                ItemDiscoverTopPersonsBinding(view as ConstraintLayout, personMoreCl, personRecyclerview)
                            )
                        }
                    }
                }
            }
        }
        // id names the first view found missing, following the order of the checks above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun g(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<*>).binding as ItemDiscoverTopPersonsBinding
        val topPersons = item as DiscoverTopPersons
        binding.personRecyclerview.apply {
            // A null layoutManager marks a recycler view not yet set up, so this runs once per
            // holder rather than on every bind.
            if (layoutManager == null) {
                // Keeps the inner grid out of nested scrolling with the outer list.
                isNestedScrollingEnabled = false
                this.adapter = this@DiscoverTopPersonsAdapter.adapter
                layoutManager = GridLayoutManager(context, 3)
            }
        }
        adapter.e(topPersons.list)
        // The whole grid is redrawn after each list is handed over, with no per-item diffing.
        adapter.notifyDataSetChanged()
        ViewUtils.clickWrapper(binding.personMoreCl, DiscoverAction(DiscoverAction.ACTION_MORE_TOP_PERSONS))
    }
}
