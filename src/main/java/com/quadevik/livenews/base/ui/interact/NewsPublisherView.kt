package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * A news' publisher row. Written from its callers, with only the members they call: its owner
 * sets what a tap on the publisher ([onPublisherClick], handed the publisher as a media tag,
 * ShareItemClickHandler kind 1) and on its follow star ([setFavoriteSelectedCallback],
 * app.action.ViewActionFunction kind 1) does.
 */
class NewsPublisherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onPublisherClick: ((NewsTag) -> Unit)? = null

    var setFavoriteSelectedCallback: (() -> Unit)? = null
}
