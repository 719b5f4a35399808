/*
 * Caches a list of discover tags for one type and subtype pair for five minutes. Each tag is also
 * written to the tag database and to the shared TAGS zone key.
 */
package norrolor

import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import app.db.LanguageDatabase
import discover.DiscoverListResult

class DiscoverTypeCacheConfig(
    private val typeId: Int,
    private val subtypeId: Int
) : CacheConfig<DiscoverListResult>() {
    /**
     * typeId 3 with subtypeId 0 gives DiscoverTypeCacheConfig_3_0, so each pair has its own entry.
     */
    override fun cacheKey(): String = "DiscoverTypeCacheConfig_${typeId}_${subtypeId}"

    override fun sourceName(): String = CacheZone.DISCOVER.zone

    /**
     * 5 × 60 × 1000 = 300,000 ms, five minutes.
     */
    override fun expiresTime(): Long = 5L * 60 * 1000

    /**
     * An empty list is never cached.
     */
    override fun isValid(data: DiscoverListResult): Boolean = data.list.isNotEmpty()

    override fun writeCache(data: DiscoverListResult): Boolean {
        for (tag in data.list) {
            LanguageDatabase.tagDao().insert(tag)
            CacheManager.store(CacheZone.TAGS.zone)
                .put("NewsListCacheConfig_tag_${tag.id}", JsonUtils.getInstance().toJson(tag))
        }

        CacheManager.put(
            CacheZone.DISCOVER.zone, cacheKey(), JsonUtils.getInstance().toJson(data)
        )
        return true
    }
}
