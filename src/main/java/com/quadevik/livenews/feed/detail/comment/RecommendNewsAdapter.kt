/*
 * Renders a row holding a horizontal list of recommended news inside the comment list. A single
 * AdapterUpdater, created with FeedItemDiffCallback and with News registered to
 * RecommendNewsDelegate, serves as the inner adapter. onCreateViewHolder checks that the layout
 * has the recycler_view and title views. onBindViewHolder attaches the inner adapter and layout
 * manager on first use, then submits the RecommendNewsItem's items.
 */
package com.quadevik.livenews.feed.detail.comment
import adapter.register
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import ef.NewsFeedDelegate
import ff.RecommendItem as RecommendNewsItem
import feed.ads.FeedItemDiffCallback as DiffCallback
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import adapter.AdapterUpdater
import viewholder.BindingViewHolder

class RecommendNewsAdapter(listener: RecommendListener) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * There is one instance per delegate, so every row this delegate binds shares it, and each
     * submitList replaces the content shown by all of them.
     */
    val innerAdapter: AdapterUpdater<DiffableItem> =
        AdapterUpdater(DiffCallback())

    init {
        innerAdapter.register(News::class.java, RecommendNewsDelegate(listener))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val h = holder as BindingViewHolder<*>
        val dataItem = item as RecommendNewsItem
        val a = h.binding as NewsFeedDelegate
        a.let { base ->
            val r = base.recyclerView
            val layoutManager = r.layoutManager
            val list = innerAdapter
            // A missing layout manager marks a RecyclerView that has not been set up yet, so the
            // adapter and horizontal layout are attached once and later binds only submit new
            // items.
            if (layoutManager == null) {
                // Nested scrolling is turned off so the inner horizontal list does not pass its
                // scrolls to the outer comment list.
                r.isNestedScrollingEnabled = false
                r.adapter = list
                r.layoutManager = LinearLayoutManager(a.recyclerView.context, RecyclerView.HORIZONTAL, false)
            }
            list.submitList(dataItem.items)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_comment_recommend_news, parent, false)
        // id is reassigned before each lookup, so the exception names whichever view was missing:
        // recycler_view first, then title.
        var id = R.id.recycler_view
        val r = ViewBindings.findChildViewById(inflate, id) as RecyclerView?
        if (r != null) {
            id = R.id.title
            // The title is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById(inflate, id) as TextView?) != null) {
                val binding = NewsFeedDelegate(
                    inflate as ConstraintLayout,
                    r,
                )
                return BindingViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }
}
