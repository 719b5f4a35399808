package model

import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News

/** A row of the article screen's "more news" list (feed.ui.MoreNewsAdapter); [from] is where the article was opened from. */
data class NewsListItem(val news: News, val from: String? = null) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = newItem is NewsListItem && newItem.news.newsId == news.newsId

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
