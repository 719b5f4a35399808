/*
 * Binds NewsTag rows in a multitype list, showing the tag name, a follow button wired through
 * FollowBinder and a click listener on the whole row. A payload bind rebinds only the follow
 * button from a Bundle "status", while an empty payload list falls back to the full bind. View
 * holders are built by inflating the row layout and looking up its required children by ID,
 * failing with the missing view's resource name.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drakeet.multitype.ItemViewDelegate
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.feed.export.data.NewsTag
import app.ui.callbacks.FollowStateCallback
import app.ui.callbacks.FollowStateCallback as FollowStatusCallback
import app.ui.callbacks.OpenDiscoverDetailAction as NewsDismissCallback
import com.quadevik.livenews.base.ui.interact.FollowBinder
import re.ItemDiscoverTypeBinding as DiscoverTypeBinding
import viewholder.BindingViewHolder

class DiscoverTypeAdapter : ItemViewDelegate<NewsTag, BindingViewHolder<DiscoverTypeBinding>>() {

    /**
     * The follow callback and click action are created fresh on every bind, so each holds the item
     * currently shown in this row.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<DiscoverTypeBinding>, item: NewsTag) {
        val binding = holder.binding
        binding.tagNameTv.text = item.name
        FollowBinder.bind(binding.followView, item.id, item.type, item.isFollowed,
            FollowStateCallback(this, item), false)
        ViewUtils.setOnClick(binding.root, NewsDismissCallback(0, item))
    }

    /**
     * Payloads other than a Bundle, or a Bundle without "status", leave the row unchanged.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<DiscoverTypeBinding>, item: NewsTag, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else if (payloads[0] is Bundle) {
            val bundle: Bundle = payloads[0] as Bundle
            if (bundle.containsKey("status")) {
                val status = bundle.getInt("status")
                // A status of 1 binds the button as followed; any other value binds it as not
                // followed.
                FollowBinder.bind(holder.binding.followView, item.id, item.type, status == 1,
                    FollowStatusCallback(this, item), false)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<DiscoverTypeBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_type, parent, false)
        // This variable records which lookup is in progress, so the exception below names the
        // first child that was not found.
        var id = R.id.follow_view
        val followView = ViewBindings.findChildViewById(view, id) as FollowView?
        if (followView != null) {
            id = R.id.tag_name_tv
            val tagNameTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (tagNameTv != null) {
                val binding = DiscoverTypeBinding(view as ConstraintLayout, followView, tagNameTv)
                return BindingViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
