/*
 * Binds a News item into a TopStoryView row of the trending list. When the row is clicked, it
 * opens the news through the fragment cast to NewsActionListener.
 */
package com.quadevik.livenews.feed.delegate
import app.newsfeed.NewsActionListener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.TrendingNewsBinding
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.TopStoryView
import viewholder.BindingViewHolder

class TrendingNewsDelegate(val fragment: HomeFeedCategoryListFragment) : NewsItemDelegate() {
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        with(holder.binding as TrendingNewsBinding) {
            // A missing publisher name or image becomes an empty string. publishTime is multiplied
            // by 1000 before formatting, so a value of 1700 reaches TimeFormatter as 1700000.
            TopStoryView.bind(
                    root,
                    item.publisher?.name ?: "",
                    TimeFormatter.format(item.publishTime * 1000),
                    item.title,
                    item.firstNewsImage ?: ""
            )
            // On click, throws ClassCastException if the fragment does not implement
            // NewsActionListener; the position is read at click time.
            root.setOnClick {
                (fragment as NewsActionListener).onNewsClicked(item, holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(
                R.layout.item_trending_now_item,
                parent,
                false
        ) ?: throw NullPointerException("rootView")
        return BindingViewHolder(TrendingNewsBinding(view as TopStoryView))
    }
}
