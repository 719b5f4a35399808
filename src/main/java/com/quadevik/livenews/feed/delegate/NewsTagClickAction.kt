/*
 * Acts as a click callback with two modes, chosen by the constructor that built it and stored in
 * kind. Mode 0 expects a NewsTag and forwards it, with the news, to onTagClicked on the
 * NewsOnlyTitleDelegate's host. Mode 1 ignores its argument and reports the stored Video, with the
 * holder's current adapter position, to the VideoFeedCallback's listener.
 */
package com.quadevik.livenews.feed.delegate

import android.view.View
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.video.export.data.Video
import app.newsfeed.NewsActionListener
import videofeed.VideoFeedCallback
import viewholder.BindingViewHolder

class NewsTagClickAction : Function1<Any?, Any?> {
    val kind: Int
    /**
     * source and data hold different types in each mode and are cast back in invoke, so they must
     * match kind.
     */
    val source: Any?
    val data: Any?
    val holder: BindingViewHolder<*>

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val tag = p1 as NewsTag
            val host = (source as NewsOnlyTitleDelegate).host
            holder.bindingAdapterPosition
            (host as NewsActionListener).onTagClicked(data as News, tag)
            Unit
        }
        else -> {
            val view = p1 as View?
            holder.bindingAdapterPosition
            val video = source as Video
            video.toString()
            (data as VideoFeedCallback).listener.onVideoClicked(video, holder.bindingAdapterPosition)
            Unit
        }
    }

    constructor(delegate: NewsOnlyTitleDelegate, news: News, holder: BindingViewHolder<*>) {
        this.kind = 0
        this.source = delegate
        this.data = news
        this.holder = holder
    }

    constructor(video: Video, callback: VideoFeedCallback, holder: BindingViewHolder<*>) {
        this.kind = 1
        this.source = video
        this.holder = holder
        this.data = callback
    }
}
