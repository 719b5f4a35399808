/*
 * A news row with title, publisher, time and tags only.
 */
package com.quadevik.livenews.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quadevik.livenews.feed.R

/** A news row without images. */
class NewsOnlyTitleView(context: Context, attrs: AttributeSet?) : NewsItemView(context, attrs, R.layout.view_news_only_title) {
    /**
     * This list is empty, so the image loop in setNews loads nothing.
     */
    override val imageViews: List<ImageView> = emptyList()
}
