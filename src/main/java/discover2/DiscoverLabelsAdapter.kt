/*
 * Shows a block of hot keywords whose inner RecyclerView lays out each NewsTag through
 * DiscoverLabelAdapter. onBindViewHolder configures the inner list on its first bind, then puts
 * the DiscoverHotKeywords list into the shared MultiTypeAdapter and refreshes it.
 * onCreateViewHolder inflates the block, requires five children and builds the binding from the
 * root, the more-layout and the inner list.
 */
package discover2
import adapter.register
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenmero.framework.frame.utils.SearchHistoryQuery
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.feed.export.data.NewsTag
import discoverbinding.ItemDiscoverLabelsBinding as DiscoverLabelsBinding
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import viewholder.BindingViewHolder

class DiscoverLabelsAdapter : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * There is one adapter per delegate instance, reused by every holder it binds rather than made
     * per holder.
     */
    val listAdapter = MultiTypeAdapter().apply {
        register(NewsTag::class.java, DiscoverLabelAdapter())
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, data: Any) {
        val viewHolder = vh as BindingViewHolder<DiscoverLabelsBinding>
        val labels = data as DiscoverHotKeywords

        val binding = viewHolder.binding
        binding.labelRecyclerview.apply {
            // A null layoutManager marks a holder that is not yet configured, so the adapter and
            // FlexboxLayoutManager are attached once and not again when a recycled holder is
            // rebound.
            if (this.layoutManager == null) {
                isNestedScrollingEnabled = false
                this.adapter = this@DiscoverLabelsAdapter.listAdapter
                this.layoutManager = FlexboxLayoutManager(binding.labelRecyclerview.context).apply {
                    // These are Flexbox's ROW and WRAP values, so labels flow along a row and wrap
                    // onto a new line when it fills.
                    flexDirection = 0
                    flexWrap = 1
                }
            }
        }

        listAdapter.items = labels.list
        // This call is needed because assigning items alone does not notify the RecyclerView of
        // the change.
        listAdapter.notifyDataSetChanged()

        ViewUtils.setOnClick(binding.lableMoreCl, SearchHistoryQuery(8))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_labels, parent, false)
        // Look up each required child; the id of the first missing one is reported
        var id = R.id.discover_label_iv
        // The two images and the text view are only checked for presence, and the binding keeps
        // none of them.
        if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
            id = R.id.discover_label_more_iv
            if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                id = R.id.discover_label_tv
                if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                    id = R.id.label_recyclerview
                    val labelRecyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (labelRecyclerView != null) {
                        id = R.id.lable_more_cl
                        val moreLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                        if (moreLayout != null) {
                            val root = view as ConstraintLayout
                            return BindingViewHolder(DiscoverLabelsBinding(root, moreLayout, labelRecyclerView))
                        }
                    }
                }
            }
        }
        // If label_recyclerview is absent, id still holds R.id.label_recyclerview, so its resource
        // name ends the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
