package com.quadevik.livenews.base.network.cache

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.Publisher

/**
 * The publishers that the list configs keep in [CacheZone.TAGS] (key
 * "NewsListCacheConfig_publisher_<mediaId>"); a follow toggled anywhere is saved here and shows in
 * every cached list.
 */
object PublisherCache {
    fun key(mediaId: Long) = "NewsListCacheConfig_publisher_$mediaId"

    fun get(mediaId: Long): Publisher? {
        val json = CacheManager.get(CacheZone.TAGS.zone, key(mediaId))
        if (json.isEmpty()) return null
        return runCatching { JsonUtils.getInstance().fromJson(Publisher::class.java, json) }.getOrNull()
    }

    fun save(publisher: Publisher) {
        CacheZone.TAGS.store.put(key(publisher.mediaId), JsonUtils.getInstance().toJson(publisher))
    }
}
