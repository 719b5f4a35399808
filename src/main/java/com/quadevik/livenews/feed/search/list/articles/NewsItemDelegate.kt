/*
 * Binds News items to a row with a small right-hand image, and a tap on the row opens the news
 * detail route with the news id and a search origin.
 */
package com.quadevik.livenews.feed.search.list.articles

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.ViewUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.local.location.ViewActionLambda
import com.quadevik.livenews.feed.export.data.News
import databinding.NewsRightSmallImageBinding
import viewholder.BindingViewHolder

class NewsItemDelegate : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts assume the delegate is registered only for News items and for holders it
        // created itself. Any other type throws ClassCastException.
        holder as BindingViewHolder<NewsRightSmallImageBinding>
        item as News
        with(holder.binding) {
            newsView.apply {
                setTagClick(ViewActionLambda(4))
                setNews(item)
            }
            ViewUtils.setOnClick(newsView) {
                ARouter.getInstance().build("/news/detail").withString("extra_news_id", item.newsId)
                    .withString("extra_from", "search").navigation()
            }
        }
    }

    /**
     * The row is inflated without attaching it to parent because the RecyclerView attaches the row
     * view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(
            NewsRightSmallImageBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
