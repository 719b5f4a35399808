/*
 * Four listeners, a tap and a long press for each of the two offline delegates. Each one keeps the
 * delegate and the news it was made for, and passes that news's id to the delegate's fragment.
 */
package feed.offline.adapter

import android.view.View
import com.quadevik.livenews.feed.export.data.News

// A tap on a kept news of the category list opens it; a long press removes it.

class OfflineNewsClickListener(private val delegate: OfflineNewsListDelegate, private val news: News) : View.OnClickListener {
    /**
     * delegate.fragment is read at tap time, not when the listener is built.
     */
    override fun onClick(v: View?) = delegate.fragment.onNewsClick(news.newsId)
}

class OfflineNewsLongClickListener(private val delegate: OfflineNewsListDelegate, private val news: News) : View.OnLongClickListener {
    /**
     * removeNews's result is returned as whether the long press was handled.
     */
    override fun onLongClick(v: View?) = delegate.fragment.removeNews(news.newsId)
}

class OfflineNewsCardClickListener(private val delegate: OfflineNewsCardDelegate, private val news: News) : View.OnClickListener {
    /**
     * Does the same as the list's tap, for the card delegate.
     */
    override fun onClick(v: View?) = delegate.fragment.onNewsClick(news.newsId)
}

class OfflineNewsCardLongClickListener(private val delegate: OfflineNewsCardDelegate, private val news: News) : View.OnLongClickListener {
    override fun onLongClick(v: View?) = delegate.fragment.removeNews(news.newsId)
}
