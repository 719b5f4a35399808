package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.export.data.News
import feeddata.CategoryInfo

class DiscoverFeedAppender(
    private val request: CategoryInfo,
    private val items: ArrayList<News>,
    private val page: Int,
    private val refresh: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val h = o as DiscoverState
        val c = request
        val s = c.topicName()
        val s1 = c.recId()
        // items replaces the follow news wholesale. The topic name is stored as nextId, and recId
        // comes from the request.
        return h.copy(
            followNews = items,
            isRequesting = refresh,
            recId = s1,
            nextId = s,
            page = page
        )
    }
}
