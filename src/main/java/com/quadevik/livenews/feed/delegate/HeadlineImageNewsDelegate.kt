/*
 * Binds the headline news row: it fills the publisher, title and time, loads a cropped cover
 * through Glide, and sets a row click listener. View holders are built by looking up each required
 * child of the inflated layout by ID. Any missing child throws with that child's resource name. On
 * recycle, the cover view is passed to ImageLoader.clear.
 */
package com.quadevik.livenews.feed.delegate
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import databinding.ItemNewsHeadlineBinding
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder

class HeadlineImageNewsDelegate(listener: NewsActionListener) : NewsItemDelegate() {
    /**
     * The listener is cast to BaseFragment here, so a listener of any other type fails with
     * ClassCastException as soon as the delegate is built.
     */
    val callback : BaseFragment<*>
    init {
        callback = listener as BaseFragment<*>
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News) {
        holder as BindingViewHolder<ItemNewsHeadlineBinding>
        item as News
        holder.binding.apply {
            newsFromTv.text = item.publisher?.name
            newsTitleTv.text = item.title
            // publishTime is in seconds; multiplying by the Long 1000L gives milliseconds without
            // Int overflow.
            timeTv.text = TimeFormatter.format(item.publishTime * 1000L)
            val coverUrl = item.firstNewsImage
            // With no cover URL, no image load is started for this bind.
            if (coverUrl != null) {
                // Height keeps the cover's aspect ratio for a fixed width of 400
                val height = 400 * DisplayUtils.dp2px(150F) / (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(14F))
                com.bumptech.glide.Glide.with(newsIv)
                    .load(coverUrl)
                    .override(400, height)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .into(newsIv)
            }
            // A new listener is set on every bind, so a reused holder never keeps a previous item.
            root.setOnClickListener(
                OnNewsClickListener(this@HeadlineImageNewsDelegate, item, holder)
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_list_headline_image_title, parent, false)
        // Look up each required child; on a miss, report the last ID tried
        var missingId = R.id.cl_container
        val clContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?
        if (clContainer != null) {
            missingId = R.id.from_cl
            // from_cl is required to exist but is not kept in the binding.
            if (ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? != null) {
                missingId = R.id.news_from_tv
                val newsFromTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                if (newsFromTv != null) {
                    missingId = R.id.news_iv
                    val newsIv = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                    if (newsIv != null) {
                        missingId = R.id.news_time_tv
                        val newsTimeTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                        if (newsTimeTv != null) {
                            missingId = R.id.news_title_tv
                            val newsTitleTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                            if (newsTitleTv != null) {
                                val itemBinding = ItemNewsHeadlineBinding(
                                    view as ConstraintLayout, clContainer, newsFromTv, newsIv, newsTimeTv, newsTitleTv
                                )
                                return BindingViewHolder(itemBinding)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first child not found, because each step overwrites it
        // before its lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hands the cover view to ImageLoader.clear when the holder is recycled.
     */
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        holder as BindingViewHolder<ItemNewsHeadlineBinding>
        ImageLoader.clear(holder.binding.newsIv)
    }
}
