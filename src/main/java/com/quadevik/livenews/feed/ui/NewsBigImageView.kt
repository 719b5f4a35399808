package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quadevik.livenews.feed.R

/** A news row with a title over one wide image. */
class NewsBigImageView(context: Context, attrs: AttributeSet?) : NewsItemView(context, attrs, R.layout.view_news_big_image) {
    val newsImageView: ImageView = requireViewById(R.id.news_iv)

    override val imageViews: List<ImageView> = listOf(newsImageView)
}
