/*
 * Shows one book as a story row. The caller fills each view through its own setter, and
 * setBookStory keeps the book and sets the tap. The views are inflated once in init and looked up
 * by id. requireViewById throws at construction when the layout lacks an id.
 */
package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quadevik.livenews.base.local.location.ActionLambda
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag

/** A story row of the feed: the cover beside the book's name, rating, intro and keywords; a tap opens the book. */
class StoryLeftSmallImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val nameTv: TextView
    private val ratingTv: TextView
    private val introTv: TextView
    private val keywordsTv: TextView
    /**
     * The cover view is public so callers can reach it; setCover loads into it.
     */
    val imageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_story_left_small_image, this, true)
        imageView = requireViewById(R.id.story_cover_iv)
        nameTv = requireViewById(R.id.story_name_tv)
        ratingTv = requireViewById(R.id.story_rating_tv)
        introTv = requireViewById(R.id.story_intro_tv)
        keywordsTv = requireViewById(R.id.story_keywords_tv)
    }

    /** The book that a tap reports and opens in the reader (`ActionLambda`'s last kind). */
    var story: BookStory? = null

    fun setBookStory(book: BookStory) {
        story = book
        // Each bind replaces the click listener, so a reused row never keeps the last book's
        // listener.
        setOnClickListener { ActionLambda(this, 9).invoke(it) }
    }

    fun setBookName(name: String) {
        nameTv.text = name
    }

    /**
     * The cover gets the same default mipmap that NewsItemView passes for its images.
     */
    fun setCover(url: String) = ImageLoader.load(url, imageView, R.mipmap.ic_img_default)

    fun setRatingCount(rating: String) {
        ratingTv.text = rating
    }

    fun setIntro(intro: String) {
        introTv.text = intro
    }

    fun setKeywords(keywords: List<BookTag>) {
        // Category names are joined by two spaces, so Drama and Love show as "Drama  Love". An
        // empty list sets empty text.
        keywordsTv.text = keywords.joinToString("  ") { it.categoryName }
    }
}
