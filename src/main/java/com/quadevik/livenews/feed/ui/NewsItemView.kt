package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * A news row: title, publisher, time, the first tags and [imageViews] filled from the news images
 * in order, with share and hide buttons. The row's own layout [layout] holds the views by id.
 */
abstract class NewsItemView(context: Context, attrs: AttributeSet?, @LayoutRes layout: Int) : FrameLayout(context, attrs) {
    private val titleTv: TextView
    private val fromTv: TextView?
    private val timeTv: TextView?
    private val tagsLayout: LinearLayout?
    private var shareClick: (() -> Unit)? = null
    private var hideClick: (() -> Unit)? = null
    private var tagClick: ((NewsTag) -> Any?)? = null

    /** The tag click that [setTagClick] set, null when none is set. */
    val onTagClick: ((NewsTag) -> Any?)? get() = tagClick

    /** The news shown, null before [setNews]. */
    var news: News? = null
        private set

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        titleTv = requireViewById(R.id.news_title_tv)
        fromTv = findViewById(R.id.news_from_tv)
        timeTv = findViewById(R.id.news_time_tv)
        tagsLayout = findViewById(R.id.news_tags_ll)
        findViewById<View>(R.id.news_share_iv)?.setOnClickListener { shareClick?.invoke() }
        findViewById<View>(R.id.news_hide_iv)?.setOnClickListener { hideClick?.invoke() }
    }

    /** The image views of the row, filled with the news images in this order. */
    protected abstract val imageViews: List<ImageView>

    fun setShareClick(click: () -> Unit) {
        shareClick = click
    }

    fun setHideClick(click: () -> Unit) {
        hideClick = click
    }

    fun setTagClick(click: (NewsTag) -> Any?) {
        tagClick = click
    }

    /** A tag view of the row tapped: runs the tag click that [setTagClick] set. */
    protected open fun onTagViewClick(tag: NewsTag): Any? = tagClick?.invoke(tag)

    fun setNews(news: News) {
        this.news = news
        titleTv.text = news.title
        fromTv?.text = news.publisher?.name.orEmpty()
        // publishTime is in seconds; 0 is a time not known (a notification's news), shown as none
        timeTv?.text = if (news.publishTime > 0) TimeFormatter.format(news.publishTime * 1000L) else ""
        tagsLayout?.let { showTags(it, news.newsTag.orEmpty().take(MAX_TAGS)) }
        val images = news.newsImages.orEmpty()
        imageViews.forEachIndexed { index, imageView ->
            ImageLoader.load(images.getOrNull(index), imageView, R.mipmap.ic_img_default)
        }
    }

    private fun showTags(layout: LinearLayout, tags: List<NewsTag>) {
        layout.removeAllViews()
        layout.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        for (tag in tags) {
            val tagView = LayoutInflater.from(context).inflate(R.layout.view_news_tag, layout, false) as TextView
            tagView.text = tag.name
            tagView.setOnClickListener { onTagViewClick(tag) }
            layout.addView(tagView)
        }
    }

    private companion object {
        const val MAX_TAGS = 2
    }
}
