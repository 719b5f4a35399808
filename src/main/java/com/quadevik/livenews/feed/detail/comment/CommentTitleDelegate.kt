/*
 * Renders the comment-count header row in a MultiType list. Building a holder inflates the title
 * layout, then looks up its divider and title children by id and throws if either is missing. Each
 * bind writes the item's commentNumber into a localized format string.
 */
package com.quadevik.livenews.feed.detail.comment
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.livenews.base.R
import ef.CommentTitleBinding
import ff.CommentTitleItem
import viewholder.BindingViewHolder

class CommentTitleDelegate : com.drakeet.multitype.ItemViewDelegate<CommentTitleItem, BindingViewHolder<CommentTitleBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<CommentTitleBinding> {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_comment_title, parent, false)
        // The id of the first missing child ends up in the error message.
        var id = com.quadevik.livenews.feed.R.id.div
        val div: View? = ViewBindings.findChildViewById(view, id)
        if (div != null) {
            id = com.quadevik.livenews.feed.R.id.title_tv
            val titleTv: TextView? = ViewBindings.findChildViewById(view, id)
            if (titleTv != null) {
                return BindingViewHolder(CommentTitleBinding(view as ConstraintLayout, div, titleTv))
            }
        }
        // Reached only when a lookup returned null; for example, if the divider was found but the
        // title was not, id still holds title_tv.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CommentTitleBinding>, item: CommentTitleItem) {
        holder.binding.titleTv.let {
            // commentNumber arrives from CommentState through ListUpdateFunction, so the state's
            // -1 default is formatted as is until SetCommentNumberFunction sets a real count.
            it.text = String.format(it.context.getString(R.string.news_list_comments), item.commentNumber)
        }
    }
}
