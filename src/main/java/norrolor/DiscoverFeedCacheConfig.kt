/*
 * Caches one page of the discover feed, keyed by tag id and next id, in the DISCOVER zone as two
 * entries. One entry is the list of news ids, stored under cacheKey. The other is the rest of the
 * result with its items emptied, stored under cacheKey plus "_extra". writeCache also stores each
 * news, publisher and tag on its own in the database and the cache. cachedData reverses this: it
 * reads the id list, resolves each news from the cache or the database, swaps in publishers and
 * tags from PublisherCache and TagCache, and sets the rebuilt list into the extra result.
 */
package norrolor

import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.quadevik.livenews.base.network.cache.config.newsListCacheKey
import com.quadevik.livenews.feed.export.data.FeedEntity
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import app.db.LanguageDatabase
import discover.DiscoverFeedResult
import feed.FeedEntityList

class DiscoverFeedCacheConfig(
    private val tagId: String,
    private val nextId: String
) : CacheConfig<DiscoverFeedResult>() {

    /**
     * First segment of every key from cacheKey, so tagId 5 and nextId abc give
     * DiscoverFeedCacheConfig_5_abc.
     */
    private val prefix = stepKey()

    override fun stepKey() = "DiscoverFeedCacheConfig"

    /**
     * The first value of the returned Pair is true on both paths; the second value is null only
     * when no id list is stored.
     */
    override fun cachedData(): Pair<Boolean, DiscoverFeedResult?> {
        val zone = CacheZone.DISCOVER
        val data = JsonUtils.getInstance()
            .fromJson(DiscoverFeedResult::class.java, CacheManager.store(zone.zone).get("${cacheKey()}_extra"))
        val entities = JsonUtils.getInstance().fromJson(FeedEntityList::class.java, CacheManager.store(zone.zone).get(cacheKey()))
        if (entities == null) {
            return Pair(true, null)
        } else {
            val items = mutableListOf<News>()

            // Ids found neither in the cache nor in the database are skipped, so the rebuilt list
            // can be shorter than the stored one but keeps its order.
            entities.items.forEach {
                val json = CacheManager.get(CacheZone.DISCOVER.zone, newsListCacheKey(it.id))
                // Fall back to the database when the news is not in the cache.
                val news = if (json.isEmpty()) {
                    LanguageDatabase.newsDao()?.findNews(it.id)
                } else {
                    JsonUtils.getInstance().fromJson(News::class.java, json)
                }
                if (news != null) {
                    var publisher = news.publisher
                    // The stored publisher is replaced by the PublisherCache entry for its
                    // mediaId.
                    news.publisher?.let { cached ->
                        publisher = PublisherCache.get(cached.mediaId)
                    }
                    // Tags missing from TagCache are dropped, so a news with tags 1 and 2 where
                    // only 1 is cached comes back with just tag 1.
                    val tags = mutableListOf<NewsTag>()
                    news.newsTag?.forEach { tag ->
                        TagCache.get(tag.id)?.let { tags.add(it) }
                    }
                    items.add(news.copy(publisher = publisher, newsTag = tags))
                }
            }

            return Pair(
                true, data.copy(items = items)
            )
        }
    }

    /**
     * Each item is written to the database and to its per-news cache key before the id list and
     * the extra entry, so the ids on the list point at news already stored.
     */
    override fun writeCache(data: DiscoverFeedResult): Boolean {
        val saveEntity = mutableListOf<FeedEntity>()
        val zone = CacheZone.DISCOVER.zone

        data.items.forEach {
            val publisher = it.publisher
            if (publisher != null) {
                LanguageDatabase.publisherDao().insert(publisher)
                // Uses the same key scheme in the TAGS zone as the tag entries below, with a
                // publisher segment and the mediaId.
                CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_publisher_${publisher.mediaId}", JsonUtils.getInstance().toJson(publisher))
            }

            it.newsTag?.forEach { tag ->
                LanguageDatabase.tagDao().insert(tag)
                CacheManager.store(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${tag.id}", JsonUtils.getInstance().toJson(tag))
            }

            val e = FeedEntity(it.newsId, 0)
            LanguageDatabase.newsDao()?.insertNews(it)
            CacheManager.store(zone).put(newsListCacheKey(it.newsId), JsonUtils.getInstance().toJson(it))
            saveEntity.add(e)
        }

        // Ids keep the order of data.items, and cachedData rebuilds the feed in that order.
        CacheManager.store(zone).put(cacheKey(), JsonUtils.getInstance().toJson(FeedEntityList(saveEntity.toList())))
        // Items are emptied here because each news already has its own key; cachedData fills them
        // back in.
        CacheManager.store(zone).put(
            "${cacheKey()}_extra", JsonUtils.getInstance().toJson(data.copy(items = mutableListOf()))
        )
        CacheManager.markCached(cacheKey())
        return true
    }

    override fun cacheKey(): String {
        return "${prefix}_${tagId}_$nextId"
    }

    override fun sourceName(): String = CacheZone.DISCOVER.zone

    /**
     * 60 × 1000 × 100 = 6,000,000 ms, that is 100 minutes.
     */
    override fun expiresTime(): Long = 60L * 1000 * 100

    /**
     * Any result is accepted, including one with no items.
     */
    override fun isValid(data: DiscoverFeedResult): Boolean {
        return true
    }
}
