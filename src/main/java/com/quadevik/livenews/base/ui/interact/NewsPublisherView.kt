package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.quadevik.livenews.feed.export.data.NewsTag

/** A news row's publisher; a click on it reaches [onTagClick] as the publisher's media tag (app/book/chapter/DispatchCallback kind 1). */
class NewsPublisherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onTagClick: ((NewsTag) -> Unit)? = null
}
