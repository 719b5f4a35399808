/*
 * Tag click callback for rows of NewsThreeImageDelegate, which is imported here under the name
 * NewsImageDelegate. It forwards the news and the clicked NewsTag to onTagClicked on the
 * delegate's host.
 */
package com.quadevik.livenews.feed.delegate

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate as NewsImageDelegate

class NewsTagClickHandler(
        val delegate: NewsImageDelegate,
        val news: News,
        val holder: BindingViewHolder<*>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // An argument that is not a NewsTag throws ClassCastException.
        p1 as NewsTag
        val host = delegate.host
        holder.bindingAdapterPosition
        (host as NewsActionListener).onTagClicked(news, p1)
        return Unit
    }
}
