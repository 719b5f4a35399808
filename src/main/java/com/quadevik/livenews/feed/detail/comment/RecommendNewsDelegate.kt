package com.quadevik.livenews.feed.detail.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.export.data.News
import ef.ItemRecommendNewsBinding
import viewholder.BindingViewHolder

/** Where a news of the recommendation row reports its tap. */
interface RecommendListener {
    fun onRecommendClick(news: News)
}

/** One news of the recommendation row: its picture and title; a tap goes to [listener]. */
class RecommendNewsDelegate(private val listener: RecommendListener) :
    ItemViewDelegate<News, BindingViewHolder<ItemRecommendNewsBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemRecommendNewsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRecommendNewsBinding>, item: News) {
        holder.binding.newsTitleTv.text = item.title
        ImageLoader.load(item.firstNewsImage, holder.binding.newsImageIv)
        ViewUtils.setOnClick(holder.binding.root) { listener.onRecommendClick(item) }
    }
}
