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
 * Renders a News item in the notification list, with one small image.
 */
class PushNewsDelegate(val fragment: NotificationListFragment) :
    NewsItemDelegate() {
    override fun bind(holder: RecyclerView.ViewHolder, item: Any) {
        holder as BindingViewHolder<ItemPushNewsBinding>
        item as News
        holder.itemBinding.newsLeftSmallImageView.apply {
            setNews(item)
        }
        // Kind 1 makes FeedbackClickHandler treat the delegate as a PushNewsDelegate and report
        // the share through this fragment.
        ViewUtils.setAction(holder.itemBinding.newsLeftSmallImageView,
            FeedbackClickHandler(this, item, holder, 1))
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View? = LayoutInflater.from(context).inflate(
                R.layout.item_push_news_list_right_small_image_title, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a PushNewsRightSmallImageView, or this cast throws.
        val itemBinding = ItemPushNewsBinding(view as PushNewsRightSmallImageView)
        return BindingViewHolder(itemBinding)
    }

    /**
     * Only the single image view needs clearing on recycle.
     */
    override fun recycle(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder<ItemPushNewsBinding>
        ImageLoader.clear(holder.itemBinding.newsLeftSmallImageView.newsImageView)
    }
}
