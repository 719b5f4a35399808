package com.quadevik.livenews.feed.detail.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.quadevik.livenews.feed.R
import ef.CommentReplyTitleBinding
import ff.ReplyTitleItem
import ub.BindingViewHolder

class CommentReplyTitleDelegate : l3.b_2<ReplyTitleItem, BindingViewHolder<CommentReplyTitleBinding>>() {

    override fun i(context: Context, parent: ViewGroup): BindingViewHolder<CommentReplyTitleBinding> {
        // The layout root must be a TextView, or the cast below throws ClassCastException; a null
        // inflate result throws NullPointerException naming rootView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_title, parent, false)
            ?: throw NullPointerException("rootView")
        return BindingViewHolder(CommentReplyTitleBinding(view as TextView))
    }

    override fun g(holder: BindingViewHolder<CommentReplyTitleBinding>, item: ReplyTitleItem) {
        // The reply title layout is static; nothing to bind.
    }
}
