/*
 * Binds the trending block by giving each holder's inner list one adapter that this delegate
 * shares. At every bind that adapter's items are replaced by the block's news and all of its rows
 * are redrawn.
 */
package com.quadevik.livenews.discover.main
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.feed.delegate.NewsItemDelegate
import com.quadevik.livenews.feed.export.data.News
import discover.DiscoverTrendingNews
import re.ItemDiscoverTrendingBinding
import viewholder.BindingViewHolder

/** The trending block of the Discover page: its news in one inner list, rows drawn by [newsDelegate]. */
class DiscoverTrendingDelegate(newsDelegate: NewsItemDelegate) :
    ItemViewDelegate<DiscoverTrendingNews, BindingViewHolder<ItemDiscoverTrendingBinding>>() {

    /**
     * One adapter for every holder this delegate binds, so it always shows the news of the last
     * bound block.
     */
    private val listAdapter = MultiTypeAdapter().apply { register(News::class.java, newsDelegate) }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemDiscoverTrendingBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDiscoverTrendingBinding>, item: DiscoverTrendingNews) {
        val list = holder.binding.trendingRecyclerview
        // A missing layout manager marks an inner list not set up yet, so setup runs once per
        // holder rather than at every bind.
        if (list.layoutManager == null) {
            // Turned off so the inner list's scrolling does not run on its own inside the outer
            // list.
            list.isNestedScrollingEnabled = false
            list.adapter = listAdapter
            list.layoutManager = LinearLayoutManager(list.context)
        }
        listAdapter.items = item.list
        // The whole item list is swapped, so a full refresh is used instead of item-level updates.
        listAdapter.notifyDataSetChanged()
    }
}
