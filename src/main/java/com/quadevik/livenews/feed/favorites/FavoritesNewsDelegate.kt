/*
 * Binds the saved news rows of FavoritesListFragment. onCreateViewHolder makes a holder around a
 * NewsRightSmallImageBinding. Binding hands the row's news to the fragment's remove or opens the
 * detail page through the router.
 */
package com.quadevik.livenews.feed.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.feed.export.data.News
import databinding.NewsRightSmallImageBinding
import viewholder.BindingViewHolder

/** A saved article's row: a click opens it, the close button removes it from the favourites. */
class FavoritesNewsDelegate(private val fragment: FavoritesListFragment) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts rely on onCreateViewHolder making only this holder type and the fragment
        // registering this delegate for News only. Any other item would throw ClassCastException.
        holder as BindingViewHolder<NewsRightSmallImageBinding>
        item as News
        holder.binding.newsView.setNews(item)
        holder.binding.newsView.setHideClick { fragment.remove(item) }
        ViewUtils.setOnClick(holder.binding.newsView) {
            // The detail page gets only the news id, under extra_news_id.
            ARouter.getInstance().build("/news/detail").withString("extra_news_id", item.newsId).navigation()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(NewsRightSmallImageBinding.inflate(LayoutInflater.from(context), parent, false))
}
