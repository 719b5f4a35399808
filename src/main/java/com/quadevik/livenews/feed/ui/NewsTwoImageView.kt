package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quadevik.livenews.feed.R

/** A news row with a title over two images side by side. */
class NewsTwoImageView(context: Context, attrs: AttributeSet?) : NewsItemView(context, attrs, R.layout.view_news_two_image) {
    val newsImageView1: ImageView = requireViewById(R.id.news_iv1)
    val newsImageView2: ImageView = requireViewById(R.id.news_iv2)

    override val imageViews: List<ImageView> = listOf(newsImageView1, newsImageView2)
}
