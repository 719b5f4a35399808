package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quadevik.livenews.feed.R

/** A news row: the title beside one small image on the right (the same row as a pushed news). */
class NewsRightSmallImageView(context: Context, attrs: AttributeSet?) : NewsItemView(context, attrs, R.layout.view_push_news_right_small_image) {
    val newsImageView: ImageView = requireViewById(R.id.news_iv)

    override val imageViews: List<ImageView> = listOf(newsImageView)
}
