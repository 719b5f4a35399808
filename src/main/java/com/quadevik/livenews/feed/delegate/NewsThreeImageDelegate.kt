/*
 * Shows a news row with three images in the home feed list. The layout's root view is wrapped in a
 * binding. Each bind sets the row's share, hide, tag and row clicks, which lead back to the
 * fragment, then sets the news. Recycling clears the three images.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.category.NewsItemClickAction
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.NewsThreeImageView
import databinding.ItemNewsThreeImageBinding
import viewholder.BindingViewHolder

/** Renders a News item with three images (the first commit's NewsImageDelegate); a tap opens it through [NewsItemClickAction] (kind 1). */
class NewsThreeImageDelegate(val fragment: HomeFeedCategoryListFragment) : NewsItemDelegate() {
    /** The list that the row's share and tag clicks go to (NewsTagClickHandler, DelegateClickCallback kind 1). */
    val host get() = fragment

    /**
     * Every bind replaces all four click handlers, so a reused holder never keeps callbacks for
     * the news it showed before.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        val view = (holder.binding as ItemNewsThreeImageBinding).newsThreeImageView
        val share = DelegateClickCallback(this, item, holder, 1)
        // The share button calls DelegateClickCallback kind 1 with a null argument.
        view.setShareClick { share(null) }
        // Hiding goes straight to the fragment instead of through a handler object.
        view.setHideClick { fragment.onNewsDismissed(item) }
        view.setTagClick(NewsTagClickHandler(this, item, holder))
        view.setNews(item)
        ViewUtils.setOnClick(view, NewsItemClickAction(this, 1, item, holder))
    }

    /**
     * The inflated root must be a NewsThreeImageView, or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_list_three_image_title, parent, false)
        return BindingViewHolder(ItemNewsThreeImageBinding(view as NewsThreeImageView))
    }

    /**
     * Each image view is cleared through ImageLoader before the holder is bound to another news.
     */
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        val view = (holder.binding as ItemNewsThreeImageBinding).newsThreeImageView
        ImageLoader.clear(view.newsImageView1)
        ImageLoader.clear(view.newsImageView2)
        ImageLoader.clear(view.newsImageView3)
    }
}
