package com.quadevik.livenews.discover.dialog

import android.view.View
import com.quadevik.livenews.feed.delegate.NewsTwoImageDelegate
import com.quadevik.livenews.feed.export.data.News
import viewholder.BindingViewHolder

/** A tap on a two-image news row opens its news in the row's list. */
class DialogClickListener(
    private val delegate: NewsTwoImageDelegate,
    private val news: News,
    private val holder: BindingViewHolder<*>,
    private val kind: Int
) : (View) -> Any? {
    override fun invoke(view: View) = delegate.fragment.onNewsClicked(news, holder.bindingAdapterPosition)
}
