/*
 * Shows a horizontal strip of trending news inside a feed row. One MultiTypeAdapter, created with
 * the delegate, renders both news entries and native ads. Each bind copies the news list, may put
 * an ad in place of the second entry, and refreshes the whole strip. On first use, the nested
 * RecyclerView is given the adapter and a horizontal layout manager.
 */
package com.quadevik.livenews.feed.delegate
import adapter.register
import androidx.viewbinding.ViewBindings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.data.News
import databinding.ItemTrendingBinding
import feeditem.ForYouTrendingData
import feeditems.NewsAdItem
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.drakeet.multitype.MultiTypeAdapter as MultiItemAdapter
import nativead.NativeAdV4Binder
import viewholder.BindingViewHolder

class TrendingNowDelegate(fragment: HomeFeedCategoryListFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * A single adapter per delegate, so every trending row bound by this delegate shares it.
     */
    val listAdapter = MultiItemAdapter()

    init {
        // Registration maps item classes to delegates; items of any other class cannot be shown in
        // the strip.
        listAdapter.register(NewsAdItem::class.java, NativeAdV4Binder())
        listAdapter.register(News::class.java, TrendingNewsDelegate(fragment))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any
    ) {
        holder as BindingViewHolder<ItemTrendingBinding>
        val trending = item as ForYouTrendingData
        // A null news list returns early, so the strip keeps whatever it showed before.
        val newsList = trending.newsList ?: return
        with(holder.binding) {
            // A null layout manager marks a holder that has not yet been set up; the setup then
            // runs only once per view.
            if(trendingRecyclerview.layoutManager==null){
                trendingRecyclerview.isNestedScrollingEnabled = true
                trendingRecyclerview.adapter = listAdapter
                trendingRecyclerview.layoutManager = LinearLayoutManager(
                    trendingRecyclerview.context, LinearLayoutManager.HORIZONTAL, false
                ).apply { initialPrefetchItemCount = 2 }
            }
            // Copying keeps the ad replacement from changing trending.newsList.
            val temp = ArrayList<Any>()
            temp.addAll(newsList)
            val adList = trending.adList
            // The first native ad replaces the second news entry
            if (adList.isNotEmpty() && temp.size > 1) temp[1] = NewsAdItem(false, adList[0])
            listAdapter.items = temp
            // A full refresh rebinds every item; this is why the lint warning is suppressed.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trending_now, parent, false)
        // Look up each required child; on a miss, report the last ID tried
        var missingId = R.id.div
        val div = ViewBindings.findChildViewById(view, missingId) as View?
        if (div != null) {
            missingId = R.id.hot_iv
            // hot_iv and left_arrow must exist but are not kept in the binding.
            if (ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? != null) {
                missingId = R.id.left_arrow
                if (ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? != null) {
                    missingId = R.id.trending_recyclerview
                    val trendingRecyclerview = ViewBindings.findChildViewById(view, missingId) as FeedbackRecyclerView?
                    if (trendingRecyclerview != null) {
                        val itemBinding = ItemTrendingBinding(view as ConstraintLayout, div, trendingRecyclerview)
                        return BindingViewHolder(itemBinding)
                    }
                }
            }
        }
        // missingId names the first required child not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
