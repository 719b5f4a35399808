/*
 * Callbacks a news feed reports: clicks with their list position, dismissals, shares per channel,
 * and tag taps.
 */
package app.newsfeed

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag

interface NewsActionListener {
    fun onNewsClicked(news: News, position: Int)
    fun onNewsDismissed(news: News)
    fun onNewsShared(news: News, channel: String)
    fun onTagClicked(news: News, tag: NewsTag)
}
