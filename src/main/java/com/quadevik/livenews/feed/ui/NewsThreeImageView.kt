package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.NewsTag

/** A news row with a title over three images side by side. */
class NewsThreeImageView(context: Context, attrs: AttributeSet?) : NewsItemView(context, attrs, R.layout.view_news_three_image) {
    val newsImageView1: ImageView = requireViewById(R.id.news_iv1)
    val newsImageView2: ImageView = requireViewById(R.id.news_iv2)
    val newsImageView3: ImageView = requireViewById(R.id.news_iv3)

    override val imageViews: List<ImageView> = listOf(newsImageView1, newsImageView2, newsImageView3)

    /** A tag tapped runs the tag click through the merged callbacks (androidx.room.b_2, its last kind). */
    override fun onTagViewClick(tag: NewsTag): Any? = androidx.room.b_2(this, 17).invoke(tag)
}
