/*
 * Binds a pushed-news row in the notification list. It hands the item to the custom row view and
 * sets a row click. The click goes through FeedbackClickHandler kind 1, which shares the item
 * through this delegate's fragment. The inflated root must be a PushNewsRightSmallImageView.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.notification.NotificationListFragment
import com.quadevik.livenews.feed.ui.PushNewsRightSmallImageView
import databinding.ItemPushNewsBinding
import viewholder.BindingViewHolder

/**
 * fragment is public because FeedbackClickHandler reads it to call onNewsShared.
 */
class PushNewsDelegate(val fragment: NotificationListFragment) :
    NewsItemDelegate() {
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        holder as BindingViewHolder<ItemPushNewsBinding>
        item as News
        holder.binding.newsLeftSmallImageView.apply {
            setNews(item)
        }
        // Kind 1 makes the handler cast this delegate to PushNewsDelegate and share the item with
        // the home list source value.
        ViewUtils.setOnClick(holder.binding.newsLeftSmallImageView,
            FeedbackClickHandler(this, item, holder, 1))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view: View? = LayoutInflater.from(context).inflate(
                R.layout.item_push_news_list_right_small_image_title, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast fails unless the layout's root is a PushNewsRightSmallImageView.
        val itemBinding = ItemPushNewsBinding.bind(view as PushNewsRightSmallImageView)
        return BindingViewHolder(itemBinding)
    }

    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        holder as BindingViewHolder<ItemPushNewsBinding>
        // Only the row's single image view is handed to ImageLoader.clear on recycle.
        ImageLoader.clear(holder.binding.newsLeftSmallImageView.newsImageView)
    }
}
