/*
 * Converts a request's items into News and hands the resulting list to the view model as a
 * DiscoverFeedAppender reducer.
 */
package com.quadevik.livenews.discover.main

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.News
import app.feed.CategoryInfo
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment

class DiscoverFeedLoader(
    private val mode: Int,
    private val request: CategoryInfo,
    private val viewModel: DiscoverFragment,
    private val refresh: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val h = o1 as DiscoverState
        val list = ArrayList<News>()
        val c = mode
        // Mode 1 starts the list empty, while any other mode keeps the current follow news first
        // and appends the new items after them.
        if (c != 1) {
            list.addAll(h.followNews)
        }
        val d = request
        for (item in d.items) {
            // Items are converted to News through a JSON round trip
            val json = JsonUtils.getInstance().toJson(item)
            var parsed: News? = null
            // An item whose conversion throws or yields null is dropped, so 4 items with one
            // failing add 3 entries.
            val result = runCatching {
                parsed = JsonUtils.getInstance().fromJson(News::class.java, json)
            }
            if (result.isSuccess) {
                val news = parsed
                if (news != null) {
                    // Every parsed item takes the page's rec id.
                    list.add(news.copy(
                        recId = d.recId()
                    ))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val r = DiscoverFeedAppender(d, list, c, refresh) as DiscoverState.() -> DiscoverState
        viewModel.reduce(r)
        return Unit
    }
}
