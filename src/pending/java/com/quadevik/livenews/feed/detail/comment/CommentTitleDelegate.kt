package com.quadevik.livenews.feed.detail.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.livenews.base.R
import ef.CommentTitleBinding
import ff.CommentTitleItem
import ub.BindingViewHolder

class CommentTitleDelegate : l3.b_2<CommentTitleItem, BindingViewHolder<CommentTitleBinding>>() {

    override fun i(context: Context, parent: ViewGroup): BindingViewHolder<CommentTitleBinding> {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_comment_title, parent, false)
        // The id of the first missing child ends up in the error message.
        var id = com.quadevik.livenews.feed.R.id.div
        // div is checked before title_tv, so a layout missing both reports div.
        val div: View? = com.google.firebase.b_2.g(id, view)
        if (div != null) {
            id = com.quadevik.livenews.feed.R.id.title_tv
            val titleTv: TextView? = com.google.firebase.b_2.g(id, view)
            if (titleTv != null) {
                // The root is cast to ConstraintLayout; a different root type throws
                // ClassCastException instead of the NullPointerException below.
                return BindingViewHolder(CommentTitleBinding(div, titleTv, view as ConstraintLayout))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun g(holder: BindingViewHolder<CommentTitleBinding>, item: CommentTitleItem) {
        holder.binding.titleTv.let {
            // String.format uses the default locale when it formats the Long count into
            // news_list_comments.
            it.text = String.format(it.context.getString(R.string.news_list_comments), item.commentNumber)
        }
    }
}
