/*
 * Supplies the static header row of a reply list to a MultiType adapter. It inflates a fixed title
 * layout, wraps its root in a binding and a view holder, and does nothing per item when binding.
 */
package com.quadevik.livenews.feed.detail.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.quadevik.livenews.feed.R
import ef.CommentReplyTitleBinding
import ff.ReplyTitleItem
import viewholder.BindingViewHolder

class CommentReplyTitleDelegate : com.drakeet.multitype.ItemViewDelegate<ReplyTitleItem, BindingViewHolder<CommentReplyTitleBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<CommentReplyTitleBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_title, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the inflated layout's root to be a TextView; any other root type
        // throws ClassCastException here.
        return BindingViewHolder(CommentReplyTitleBinding(view as TextView))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CommentReplyTitleBinding>, item: ReplyTitleItem) {
        // The reply title layout is static; nothing to bind.
    }
}
