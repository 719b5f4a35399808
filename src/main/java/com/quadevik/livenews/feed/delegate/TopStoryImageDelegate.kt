/*
 * Binds News items as TopStoryView cards inside the top-stories carousel. Each card shows the
 * publisher, the formatted publish time, the title and the first image, and the whole card click
 * is handled by TopStoryClickLambda with this delegate, the item and the holder. Recycling clears
 * the card's image, and view creation wraps the inflated root directly in the binding.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenmero.framework.frame.utils.setOnClick as clickWithEffect
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.TopStoryView
import databinding.TopStoryImageBinding
import viewholder.BindingViewHolder

class TopStoryImageDelegate(
    val fragment: HomeFeedCategoryListFragment,
) : NewsItemDelegate() {

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        val binding = holder.binding as TopStoryImageBinding
        // A missing publisher or image becomes an empty string. publishTime is multiplied by 1000
        // before formatting, for example 1700000000 becomes 1700000000000.
        TopStoryView.bind(
            binding.root,
            item.publisher?.name ?: "",
            TimeFormatter.format(item.publishTime * 1000),
            item.title,
            item.firstNewsImage ?: ""
        )

        binding.root.clickWithEffect(TopStoryClickLambda(this, item, holder))
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        // Clears imageView through ImageLoader when the card is recycled, before it is bound to
        // another item.
        ImageLoader.clear((holder.binding as TopStoryImageBinding).root.imageView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_news_list_top_stories_image_title, parent, false)
        // A null root becomes a NullPointerException with the message rootView; a root that is not
        // a TopStoryView makes the cast below throw ClassCastException.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return BindingViewHolder(TopStoryImageBinding(view as TopStoryView))
    }

}
