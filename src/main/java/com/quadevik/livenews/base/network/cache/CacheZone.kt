package com.quadevik.livenews.base.network.cache

import app.cache.ArticleCache
import app.cache.ConfigCache
import app.cache.NewsCache
import app.cache.VideoCache

/**
 * The cache areas of the list configs: news lists and news items, video lists and videos, the
 * publishers and tags shared by all lists, and the discover pages. [zone] is the name the configs
 * pass around ([CacheManager] finds the store by it).
 */
enum class CacheZone(val zone: String, val store: CacheStore) {
    NEWS("news", NewsCache),
    VIDEO("video", VideoCache),
    TAGS("tags", ConfigCache),
    DISCOVER("discover", ArticleCache);

    companion object {
        /** The zone named [zone]; an unknown name falls back to [NEWS]. */
        fun of(zone: String): CacheZone = values().firstOrNull { it.zone == zone } ?: NEWS
    }
}
