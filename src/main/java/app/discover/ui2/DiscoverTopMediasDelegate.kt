/*
 * Shows a row holding a horizontal, nested list of media plus a "more" area. onCreateViewHolder
 * checks that five child views exist but keeps only the "more" container and the nested
 * RecyclerView in the binding. On bind, the shared topMediasAdapter is attached once per holder
 * and then given the row's list. topMediasAdapter must be assigned before the first bind.
 */
package app.discover.ui2
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.PushQueryLambda
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.main.TagSelectListener
import discoverbinding.ItemDiscoverTopMediasBinding
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import viewholder.BindingViewHolder

class DiscoverTopMediasDelegate : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; one instance is
     * handed to the nested list of every row this delegate binds.
     */
    lateinit var topMediasAdapter: MultiTypeAdapter

    lateinit var mainAdapter: TagSelectListener

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_top_medias, parent, false)
        var id = R.id.discover_media_iv
        // The first three lookups only confirm the views exist; their results are not passed to
        // the binding.
        if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
            id = R.id.discover_media_more_iv
            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                id = R.id.discover_media_tv
                if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                    id = R.id.media_more_cl
                    val mediaMoreCl = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (mediaMoreCl != null) {
                        id = R.id.media_recyclerview
                        val mediaRecyclerview = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (mediaRecyclerview != null) {
                            return BindingViewHolder(
                                ItemDiscoverTopMediasBinding(
                                    view as ConstraintLayout,
                                    mediaMoreCl,
                                    mediaRecyclerview
                                )
                            )
                        }
                    }
                }
            }
        }
        // a required child view is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(d: RecyclerView.ViewHolder, o: Any) {
        val holder = d as BindingViewHolder<ItemDiscoverTopMediasBinding>
        val topMedias = o as DiscoverTopMedias
        holder.binding.run {
            mediaRecyclerview.run {
                // A null layout manager marks a holder that has not been set up yet; a recycled
                // holder keeps its adapter and manager, so this setup runs once per holder, not on
                // every bind.
                if (layoutManager == null) {
                    this.adapter = topMediasAdapter
                    this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
            }
            // The whole item list is replaced and notifyDataSetChanged redraws every child, since
            // no difference between the old and new lists is computed.
            topMediasAdapter.items = topMedias.list
            topMediasAdapter.notifyDataSetChanged()

            val moreClickHandler = PushQueryLambda(8)
            // The handler is rebuilt and reattached on each bind, replacing whatever listener the
            // recycled view carried.
            ViewUtils.setOnClick(mediaMoreCl, moreClickHandler)
        }
    }
}
