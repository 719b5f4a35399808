/*
 * Binds one offline-reading row as a text-only card in a MultiType RecyclerView list:
 * onCreateViewHolder wraps an inflated ItemOfflineNewsCardBinding in a BindingViewHolder, and
 * onBindViewHolder decodes the News stored as JSON in the OfflineEntityItem, fills publisher,
 * title and category label, draws a rounded background, greys read titles and attaches click and
 * long-click listeners that receive this delegate and the decoded News.
 */
package feed.offline.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.drawabletollbox.DrawableBuilder
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.ReadStatus
import com.quadevik.livenews.feed.offline.category.OfflineCategoryListFragment
import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import databinding.ItemOfflineNewsCardBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder

/**
 * 离线Item 卡片项
 *
 */
class OfflineNewsCardDelegate(val fragment: OfflineCategoryListFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = ItemOfflineNewsCardBinding.inflate(
            LayoutInflater.from(context), parent
        )
        return BindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemData: Any) {
        // Both casts assume the adapter routes only OfflineEntityItem data and holders made by
        // onCreateViewHolder here to this delegate; anything else throws ClassCastException.
        val viewHolder = holder as BindingViewHolder<ItemOfflineNewsCardBinding>
        val offlineEntityItem = itemData as OfflineEntityItem
        // The News is rebuilt from its stored JSON on every bind, so the publisher, title and both
        // listeners below all use this decoded copy rather than fields of the entity.
        val news = JsonUtils.getInstance().fromJson(News::class.java, offlineEntityItem.offlineReadingEntity.newsJson)
        val newsItem = viewHolder.binding
        val publisher = news.publisher?.name
        newsItem.publisherView.text = publisher
        newsItem.titleView.text = news.title
        newsItem.categoryView.text = offlineEntityItem.offlineReadingEntity.label

        val backgroundView = newsItem.backgroundView
        val context = AppUtils.getContext()
        val drawableBuilder = DrawableBuilder()
        drawableBuilder.properties.shape = GradientDrawable.RECTANGLE
        drawableBuilder.properties.solidColor = ContextCompat.getColor(context, R.color.div)
        drawableBuilder.properties.setCornerRadius(DisplayUtils.dp2px(context, 23f))
        backgroundView.background = drawableBuilder.build()
        // 已阅读的页面效果不同
        if (offlineEntityItem.offlineReadingEntity.readStatus == ReadStatus.READ.status){
            // Read rows get the grey title; the else branch must reset it to black because holders
            // are recycled and a reused row would otherwise keep an earlier grey.
            newsItem.titleView.setTextColor(ContextCompat.getColor(newsItem.root.context, R.color.color_a0a0a0))
        } else {
            newsItem.titleView.setTextColor(ContextCompat.getColor(newsItem.root.context, R.color.black))
        }
        // Root布局点击
        newsItem.root.setOnClickListener(OfflineNewsCardClickListener(this, news))
        newsItem.root.setOnLongClickListener(OfflineNewsCardLongClickListener(this, news))
    }
}
