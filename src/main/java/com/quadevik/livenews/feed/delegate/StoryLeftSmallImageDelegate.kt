/*
 * Binds a story row: it copies the story's name, cover, formatted rating, intro and keywords into
 * a StoryLeftSmallImageView. The delegate is typed on Any and a plain ViewHolder, and casts
 * internally. The item must therefore be a FeedStory and the holder must be one this delegate
 * created.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.FeedStory
import com.quadevik.livenews.feed.ui.StoryLeftSmallImageView
import databinding.ItemStoryBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder
import java.util.Locale

/**
 * Items reach onBindViewHolder as Any; any item that is not a FeedStory throws at the cast.
 */
class StoryLeftSmallImageDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as BindingViewHolder<ItemStoryBinding>
        val storyView = holder.binding.storyView
        item as FeedStory
        val book = item.story
        storyView.apply {
            setBookStory(book)
            setBookName(book.name)
            // A missing cover URL is passed on as an empty string rather than null.
            setCover(book.imageUrl?:"")
            // Rating is stored in tenths
            setRatingCount(String.format(Locale.US, "%.1f", book.ratingCount / 10.0))
            setIntro(book.intro)
            // Null keywords become an empty list, so the view always receives a list.
            setKeywords(book.keywords?: emptyList())
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View? = LayoutInflater.from(context).inflate(
            R.layout.item_story_list_left_small_image_title, parent, false
        )
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val itemBinding = ItemStoryBinding(view as StoryLeftSmallImageView)
        return BindingViewHolder(itemBinding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder<ItemStoryBinding>
        ImageLoader.clear(holder.binding.storyView.imageView)
    }
}
