/*
 * Queues a preload of the related news ids under a key per news, and reads the detail view model's
 * state on an action click.
 */
package com.quadevik.livenews.feed.detail

import com.quadevik.livenews.feed.preload.NewsPreloadWorker

/** 预加载相关新闻 */
internal fun onRelatedNewsLoaded(fragment: RenderDetailFragment, state: CommonDetailState) {
    // The key carries the news id, e.g. news_related_42.
    val key = "news_related_${fragment.newsId}"
    NewsPreloadWorker.enqueue(
        key,
        "news_related",
        state.relatedNews.map { it.newsId }
    )
}

internal fun onDetailActionClick(fragment: RenderDetailFragment) {
    com.airbnb.mvrx.withState(fragment.detailViewModel()) {
    }
}
