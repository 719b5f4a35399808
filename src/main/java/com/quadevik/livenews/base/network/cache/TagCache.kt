package com.quadevik.livenews.base.network.cache

import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * The tags that the list configs keep in [CacheZone.TAGS] (key "NewsListCacheConfig_tag_<id>"), so
 * that every list shows a tag's latest state (followed or not).
 */
object TagCache {
    fun key(id: Long) = "NewsListCacheConfig_tag_$id"

    fun get(id: Long): NewsTag? {
        val json = CacheManager.get(CacheZone.TAGS.zone, key(id))
        if (json.isEmpty()) return null
        return runCatching { JsonUtils.getInstance().fromJson(NewsTag::class.java, json) }.getOrNull()
    }

    fun save(tag: NewsTag) {
        CacheZone.TAGS.store.put(key(tag.id), JsonUtils.getInstance().toJson(tag))
    }
}
