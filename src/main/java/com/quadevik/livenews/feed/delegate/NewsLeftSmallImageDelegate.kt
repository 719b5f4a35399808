/*
 * Binds a News item into a NewsLeftSmallImageView row of the feed list. It sends the row's share,
 * hide, tag and whole-item clicks to the host, which is the given listener cast to BaseFragment
 * and cast back to NewsActionListener when each click arrives. onCreateViewHolder inflates the
 * row, and onBindViewHolder sets the click handlers and then the news. onViewRecycled passes the
 * row's image view to ImageLoader.clear before the holder is reused.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.NewsLeftSmallImageBinding
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.NewsLeftSmallImageView
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder

class NewsLeftSmallImageDelegate(listener: NewsActionListener) : NewsItemDelegate() {
    /**
     * The listener must also be a BaseFragment, or construction throws ClassCastException.
     */
    val host: BaseFragment<*> = listener as BaseFragment<*>

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        val binding = holder.binding as NewsLeftSmallImageBinding
        with(binding.root) {
            setShareClick {
                (host as NewsActionListener).onNewsShared(item, com.fenmero.global.stat.RecommendFeedbackStatEvent.From.HOME_LIST.value)
            }
            setHideClick {
                (host as NewsActionListener).onNewsDismissed(item)
            }
            setTagClick {
                holder.bindingAdapterPosition
                (host as NewsActionListener).onTagClicked(item, it)
            }
            setNews(item)
        }
        // The position is read when the click happens rather than at bind time, so it follows
        // later moves in the adapter.
        binding.root.setOnClick {
            (host as NewsActionListener).onNewsClicked(item, holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(
                R.layout.item_news_list_left_small_image_title,
                parent,
                false
        ) ?: throw NullPointerException("rootView")
        return BindingViewHolder(
                NewsLeftSmallImageBinding(view as NewsLeftSmallImageView)
        )
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        (holder.binding as NewsLeftSmallImageBinding).root.newsImageView.let {
            ImageLoader.clear(it)
        }
    }
}
