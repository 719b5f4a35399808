/*
 * Reducer that writes one loaded page of follow news into DiscoverState, taking next id, rec id
 * and has-more from the request and putting the refresh flag into isRequesting.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.export.data.News
import app.feed.CategoryInfo

class DiscoverFeedAppender(
    private val request: CategoryInfo,
    private val items: ArrayList<News>,
    private val page: Int,
    private val refresh: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val h = o as DiscoverState
        val c = request
        val s = c.nextId()
        val s1 = c.recId()
        // items replaces the follow news wholesale. nextId and recId
        // comes from the request.
        return h.copy(
            followNews = items,
            isRequesting = refresh,
            hasMore = c.hasMore(),
            recId = s1,
            nextId = s,
            page = page
        )
    }
}
