package com.quadevik.livenews.feed.search

import com.quadevik.livenews.feed.export.data.DiscoverTopicList
import com.quadevik.livenews.feed.export.data.TrendingNewsList

/** The search page's last trending news and hot words, shared with the pages opened from it. */
object ShareManager {
    var trendingNews: TrendingNewsList? = null
    var discoverTopics: DiscoverTopicList? = null
}
