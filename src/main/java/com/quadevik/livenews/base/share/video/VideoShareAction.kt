package com.quadevik.livenews.base.share.video

import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.feed.export.data.News

/**
 * Kind 6: an article's publisher was followed ([followed] true) or unfollowed from the article
 * screen; the publisher's new state is saved in [PublisherCache], so the cached lists show it.
 */
class VideoShareAction(private val news: News, private val kind: Int) : (Boolean) -> Unit {
    var followed: Boolean = news.publisher?.followStatus == 1
        private set

    override fun invoke(followed: Boolean) {
        when (kind) {
            6 -> {
                this.followed = followed
                news.publisher?.let { PublisherCache.save(it.copy(followStatus = if (followed) 1 else 0)) }
            }
        }
    }
}
