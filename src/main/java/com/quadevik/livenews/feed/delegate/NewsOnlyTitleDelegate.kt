/*
 * Binds a News item into a title-only NewsOnlyTitleView row. Instead of lambdas it uses separate
 * handler objects, each given this delegate and the item, and in some cases the holder. The tag
 * handler is NewsTagClickAction in mode 0, which reads host back from this delegate.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.NewsOnlyTitleBinding
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.NewsOnlyTitleView
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder

class NewsOnlyTitleDelegate(listener: NewsActionListener)
    : NewsItemDelegate() {
    /**
     * Public so the handler objects can reach the fragment; the listener must be a BaseFragment or
     * construction throws ClassCastException.
     */
    val host: BaseFragment<*> = listener as BaseFragment<*>

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        val binding = holder.binding as NewsOnlyTitleBinding
        with(binding.root) {
            setShareClick(ShareClickHandler(this@NewsOnlyTitleDelegate, item))
            setHideClick(HideClickHandler(this@NewsOnlyTitleDelegate, item, holder))
            setTagClick(NewsTagClickAction(this@NewsOnlyTitleDelegate, item, holder))
            setNews(item)
        }
        binding.root.setOnClickListener(ItemClickHandler(this@NewsOnlyTitleDelegate, item, holder))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(
                R.layout.item_news_list_only_title,
                parent,
                false
        ) ?: throw NullPointerException("rootView")
        // The layout's root must be a NewsOnlyTitleView, or the cast below throws.
        return BindingViewHolder(
                NewsOnlyTitleBinding(view as NewsOnlyTitleView)
        )
    }
}
