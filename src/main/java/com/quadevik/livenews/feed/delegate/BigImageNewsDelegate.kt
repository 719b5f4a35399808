/*
 * Binds each News item to a row whose root view is a NewsBigImageView. Every bind creates fresh
 * share, hide, tag and whole-row click callbacks that capture this delegate, the current item and
 * its holder. A tag click goes through ActionCallback kind 0, which reads listener back from this
 * delegate, casts it to NewsActionListener and calls onTagClicked with the item and the tapped
 * NewsTag. Recycling clears the row's image, and view creation wraps the inflated root directly in
 * the binding.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenmero.framework.frame.utils.setOnClick as clickWithEffect
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.NewsBigImageView
import databinding.BigImageNewsBinding
import newsclick.NewsClickLambda
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder

class BigImageNewsDelegate(newsListener: NewsActionListener) : NewsItemDelegate() {
    /**
     * The NewsActionListener passed in must also be a BaseFragment, or construction throws
     * ClassCastException.
     */
    val listener: BaseFragment<*> = newsListener as BaseFragment<*>

    /**
     * The callbacks are built per bind, so each one refers to the item and holder of this bind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        item.run {
            val binding = holder.binding as BigImageNewsBinding
            binding.root.apply {
                setShareClick(ShareClickCallback(0, this@BigImageNewsDelegate, this@run))
                setHideClick(HideClickCallback(this@BigImageNewsDelegate, this@run, holder))
                setTagClick(ActionCallback(this@BigImageNewsDelegate, 0, this@run, holder))
                setNews(this@run)
            }
            binding.root.clickWithEffect(NewsClickLambda(this@BigImageNewsDelegate, this@run, holder, 1))
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        // Clears newsImageView through ImageLoader when the holder is recycled, before it is bound
        // to another item.
        ImageLoader.clear((holder.binding as BigImageNewsBinding).root.newsImageView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_news_list_big_image_title, parent, false)
        // With attachToRoot false, inflate returns the layout's root; a null result becomes a
        // NullPointerException with the message rootView.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a NewsBigImageView, or this cast throws ClassCastException.
        return BindingViewHolder(BigImageNewsBinding(view as NewsBigImageView))
    }
}
