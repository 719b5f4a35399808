package com.quadevik.livenews.story

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.story.book.HomeFragment
import com.quadevik.livenews.story.export.StoryService

/** The books service, found by the router by this path or by StoryService. */
@Route(path = "/story/service")
class StoryServiceImpl : StoryService {
    override fun init(context: Context?) = Unit

    /** The books home: the hot books, two to a row. */
    override fun getHomeFragment(): HomeFragment = HomeFragment()

    /** The books home loads its own list, whatever the feed category: nothing to load here. */
    override fun loadCategories(category: NewsFeedCategory): Unit? = null
}
