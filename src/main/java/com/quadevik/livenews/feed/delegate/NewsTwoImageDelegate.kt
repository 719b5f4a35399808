/*
 * Binds a news row with two images that is hosted in a category list fragment. On each bind it
 * passes share, hide and tag callbacks and the news item to the custom NewsTwoImageView, and sets
 * a click on the whole view. The layout root must itself be a NewsTwoImageView. Recycling hands
 * both image views to ImageLoader.clear.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.discover.dialog.DialogClickListener
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.ui.NewsTwoImageView
import databinding.ItemNewsTwoImageBinding
import viewholder.BindingViewHolder

class NewsTwoImageDelegate(val fragment: HomeFeedCategoryListFragment) : NewsItemDelegate() {
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        holder as BindingViewHolder<ItemNewsTwoImageBinding>
        item as News
        holder.binding.newsTwoImageView.apply {
            // Listeners are set before setNews and rebuilt on every bind, so they always refer to
            // the current item and holder.
            setShareClick(ShareClickListener(this@NewsTwoImageDelegate, item))
            setHideClick(HideClickListener(this@NewsTwoImageDelegate, item, holder))
            setTagClick(ItemClickCallback(this@NewsTwoImageDelegate, item, holder, 0))
            setNews(item)
        }
        // Kind 2 selects which action DialogClickListener runs for a click on the whole row.
        ViewUtils.setOnClick(holder.binding.newsTwoImageView, DialogClickListener(this, item, holder, 2))

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view: View? = LayoutInflater.from(context).inflate(R.layout.item_news_list_two_image_title, parent, false)
        // inflate with attachToRoot false returns the layout's root view; it is checked for null
        // before the cast.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the layout's root element to be a NewsTwoImageView.
        val itemBinding = ItemNewsTwoImageBinding.bind(view as NewsTwoImageView)
        return BindingViewHolder(itemBinding)
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        holder as BindingViewHolder<ItemNewsTwoImageBinding>
        ImageLoader.clear(holder.binding.newsTwoImageView.newsImageView1)
        ImageLoader.clear(holder.binding.newsTwoImageView.newsImageView2)
    }
}
