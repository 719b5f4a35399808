/*
 * Caches the discover page shown to guests for one day as a single JSON entry in the DISCOVER
 * zone. Before that entry is written, every tag from its five lists is inserted into the tag
 * database. Each tag is also put into the TAGS zone under NewsListCacheConfig_tag_<id>, the same
 * key the other discover configs use.
 */
package norrolor

import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.quadevik.livenews.discover.export.data.DiscoverGuestResult
import app.db.LanguageDatabase

class DiscoverGuestCacheConfig : CacheConfig<DiscoverGuestResult>() {
    override fun cacheKey(): String = "DiscoverGuestCacheConfig"

    override fun sourceName(): String = CacheZone.DISCOVER.zone

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    override fun expiresTime(): Long = 24L * 60 * 60 * 1000

    /**
     * The result is rejected only when all five lists are empty; one keyword alone makes it valid.
     */
    override fun isValid(data: DiscoverGuestResult): Boolean {
         return data.hotKeywords.list.isNotEmpty()
                 || data.topEvents.list.isNotEmpty()
                 || data.topMedias.list.isNotEmpty()
                 || data.topPersons.list.isNotEmpty()
                 || data.topTopics.list.isNotEmpty()

    }

    /**
     * A tag that appears in more than one list is written once per list, and the later write takes
     * the same key.
     */
    override fun writeCache(data: DiscoverGuestResult): Boolean {
        data.hotKeywords.list.forEach {
            LanguageDatabase.tagDao().insert(it)
            CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
        }

        data.topMedias.list.forEach {
            LanguageDatabase.tagDao().insert(it)
            CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
        }

        data.topTopics.list.forEach {
            LanguageDatabase.tagDao().insert(it)
            CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
        }

        data.topEvents.list.forEach {
            LanguageDatabase.tagDao().insert(it)
            CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
        }

        data.topPersons.list.forEach {
            LanguageDatabase.tagDao().insert(it)
            CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
        }

        // Unlike the feed config, the whole result, tags included, is kept under one fixed key.
        CacheManager.put(
            CacheZone.DISCOVER.zone, cacheKey(), JsonUtils.getInstance().toJson(data)
        )

        return true
    }
}
