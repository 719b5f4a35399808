/*
 * Provider interface, looked up through IProvider, that supplies the story home fragment and loads
 * categories for a feed category.
 */
package com.quadevik.livenews.story.export

import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.feed.export.data.NewsFeedCategory as FeedCategory
import com.quadevik.livenews.story.book.HomeFragment

interface StoryService : IProvider {
    fun getHomeFragment(): HomeFragment

    fun loadCategories(category: FeedCategory): Unit?

}
