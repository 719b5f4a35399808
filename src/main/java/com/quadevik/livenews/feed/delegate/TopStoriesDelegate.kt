/*
 * Renders a TopStoriesItem as a horizontal carousel of News cards, drawn by TopStoryImageDelegate,
 * nested inside the feed list. Each bind loads the item's news into one adapter held by this
 * delegate, installs a TopStoriesScrollListener, and wires the More button to
 * VideoMoreClickListener. A swipe-hint arrow plays until a KeyValueStore flag keyed by country and
 * language is set. The scroll listener sets that flag after the first rightward scroll, and the
 * next bind for that locale hides the arrow straight away.
 */
package com.quadevik.livenews.feed.delegate
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.data.News
import databinding.NewsTopStoriesItemBinding
import feeditem.TopStoriesItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.KeyValueStore
import viewholder.BindingViewHolder
import video.detail.VideoMoreClickListener
import app.viewutils.hide
import app.viewutils.show

class TopStoriesDelegate(fragment: HomeFeedCategoryListFragment) :
    com.drakeet.multitype.ItemViewDelegate<TopStoriesItem, BindingViewHolder<NewsTopStoriesItemBinding>>() {
    init {
        LinkedHashSet<Any>()
    }

    /**
     * One adapter for every holder this delegate binds, so all attached top-stories carousels show
     * the most recently bound item's list.
     */
    val listAdapter: com.drakeet.multitype.MultiTypeAdapter = com.drakeet.multitype.MultiTypeAdapter().apply {
        register(News::class.java, TopStoryImageDelegate(fragment))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<NewsTopStoriesItemBinding>, item: TopStoriesItem) {
        val binding = holder.binding
        val news = item.news
        // When news is null the carousel keeps its previous items, but the arrow and listeners are
        // still refreshed below.
        if (news != null) {
            val recyclerView = binding.newsTopStoriesRecycler
            // A null layoutManager marks a RecyclerView that has not been set up yet, so the
            // adapter and manager are attached once. Later binds only swap the items. A prefetch
            // count of 2 lets the outer list prefetch two cards of this nested list.
            if (recyclerView.layoutManager == null) {
                recyclerView.isNestedScrollingEnabled = true
                recyclerView.adapter = listAdapter
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                    .also { it.initialPrefetchItemCount = 2 }
            }
            listAdapter.apply {
                items = news
                // The whole list is replaced, so every card is redrawn.
                notifyDataSetChanged()
            }
        }

        // Example: country US and language en give the key US_en. Since the flag is stored per
        // locale, switching country or language shows the arrow again.
        val localeKey =
            AppLocalConfigManager.currentCountryLang.let { "${it.country}_${it.lang}" }
        val endlessScrollListener = TopStoriesScrollListener(holder, localeKey)

        val store = KeyValueStore(localeKey)
        // If the flag is unset at bind time, the arrow plays. The IO coroutine then reads the flag
        // again and, if it is set by then, stops and hides the arrow on the main thread.
        if(store.swipeLeftOnTopStoryShown) {
            binding.leftArrow.cancelAnimation()
            binding.leftArrow.hide()
        } else {
            binding.leftArrow.playAnimation()
            binding.leftArrow.show()
            CoroutineScope(Dispatchers.IO).launch {
                if (KeyValueStore(localeKey).swipeLeftOnTopStoryShown) {
                    withContext(Dispatchers.Main) {
                        holder.binding.leftArrow.cancelAnimation()
                        holder.binding.leftArrow.hide()
                    }
                }
            }
        }
        // Replaced on every bind with a listener tied to this holder and the current locale key.
        binding.newsTopStoriesRecycler.endlessScrollListener = endlessScrollListener
        binding.tvMore.setOnClickListener(VideoMoreClickListener(item, 2))
    }

    /**
     * Six children are checked in order. cl_top_bar, iv_top_news and tv_title only need to exist;
     * they are not passed to the binding. The root must be a ConstraintLayout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<NewsTopStoriesItemBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_list_top_stories, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var id = R.id.cl_top_bar
        if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
            id = R.id.iv_top_news
            if (ViewBindings.findChildViewById(view, id) as AppCompatImageView? != null) {
                id = R.id.left_arrow
                val leftArrow = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
                if (leftArrow != null) {
                    id = R.id.news_top_stories_recycler
                    val recycler = ViewBindings.findChildViewById(view, id) as FeedbackRecyclerView?
                    if (recycler != null) {
                        id = R.id.tv_more
                        val tvMore = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat?
                        if (tvMore != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById(view, id) as AppCompatTextView? != null) {
                                return BindingViewHolder(
                                    NewsTopStoriesItemBinding(view as ConstraintLayout, leftArrow, recycler, tvMore)
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
