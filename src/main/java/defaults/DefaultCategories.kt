package defaults

import app.news.api.NewsHelper
import com.quadevik.livenews.feed.export.data.NewsFeedCategory

/** The Home tabs that are always there (Following, For you, ...), ahead of the channels the user keeps. */
fun defaultCategories(): List<NewsFeedCategory> = NewsHelper.getTabCategories().map { it.copy(choose = true) }
