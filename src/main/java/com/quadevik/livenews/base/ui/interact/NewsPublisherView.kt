package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * A news' publisher row. Written from its callers, with only the members they call: its owner
 * sets what a tap on the publisher ([onPublisherClick], handed the publisher as a media tag,
 * ShareItemClickHandler kind 1; app/book/chapter/DispatchCallback kind 1 reads it as [onTagClick])
 * and on its follow star ([setFavoriteSelectedCallback], app.action.ViewActionFunction kind 1) does.
 */
class NewsPublisherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onPublisherClick: ((NewsTag) -> Unit)? = null

    /** The same listener as [onPublisherClick], under the name DispatchCallback reads. */
    var onTagClick: ((NewsTag) -> Unit)?
        get() = onPublisherClick
        set(value) { onPublisherClick = value }

    var setFavoriteSelectedCallback: (() -> Unit)? = null
}
