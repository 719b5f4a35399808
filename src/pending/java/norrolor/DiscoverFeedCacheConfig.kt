package norrolor

import com.afollestad.materialdialogs.utils.d_2
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.quadevik.livenews.base.network.cache.config.newsListKey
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
     * Read at construction, so keys start with "DiscoverFeedCacheConfig".
     */
    private val prefix = name

    override fun getName() = "DiscoverFeedCacheConfig"

    /**
     * Always reports true; the result is null only when no entity list is stored.
     */
    override fun load(): Pair<Boolean, DiscoverFeedResult?> {
        val zone = CacheZone.DISCOVER
        val data = JsonUtils.get()
            .fromJson(DiscoverFeedResult::class.java, d_2.p(zone.zone).get("${cacheId()}_extra"))
        val entities = JsonUtils.get().fromJson(FeedEntityList::class.java, d_2.p(zone.zone).get(cacheId()))
        if (entities == null) {
            return Pair(true, null)
        } else {
            val items = mutableListOf<News>()

            // News found in neither the cache nor the database is dropped, so items can be shorter
            // than the stored id list; order is kept.
            entities.entities.forEach {
                val json = d_2.g(CacheZone.DISCOVER.zone, newsListKey(it.id))
                // Fall back to the database when the news is not in the cache.
                val news = if (json.isEmpty()) {
                    LanguageDatabase.newsDao()?.getNews(it.id)
                } else {
                    JsonUtils.get().fromJson(News::class.java, json)
                }
                if (news != null) {
                    var publisher = news.publisher
                    // The stored publisher is replaced by the PublisherCache entry for its
                    // mediaId.
                    news.publisher?.let { cached ->
                        publisher = PublisherCache.get(cached.mediaId)
                    }
                    val tags = mutableListOf<NewsTag>()
                    // Tags missing from TagCache are left out.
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
     * Publishers, tags and each news are written before the id list and extra, so every listed id
     * already has its own entry.
     */
    override fun save(data: DiscoverFeedResult): Boolean {
        val saveEntity = mutableListOf<FeedEntity>()
        val zone = CacheZone.DISCOVER.zone

        data.items.forEach {
            val publisher = it.publisher
            if (publisher != null) {
                LanguageDatabase.publisherDao().insertPublisher(publisher)
                d_2.p(CacheZone.TAGS.zone).put("NewsListCacheConfig_publisher_${publisher.mediaId}", JsonUtils.get().toJson(publisher))
            }

            it.newsTag?.forEach { tag ->
                LanguageDatabase.tagDao().insertTag(tag)
                d_2.p(CacheZone.TAGS.zone).put("NewsListCacheConfig_tag_${tag.id}", JsonUtils.get().toJson(tag))
            }

            val e = FeedEntity(it.newsId, 0)
            LanguageDatabase.newsDao()?.insertNews(it)
            d_2.p(zone).put(newsListKey(it.newsId), JsonUtils.get().toJson(it))
            saveEntity.add(e)
        }

        d_2.p(zone).put(cacheId(), JsonUtils.get().toJson(FeedEntityList(saveEntity.toList())))
        d_2.p(zone).put(
            "${cacheId()}_extra", JsonUtils.get().toJson(data.copy(items = listOf()))
        )
        d_2.q(cacheId())
        return true
    }

    override fun getKey(): String {
        // For tagId "t1" and nextId "n2" the key is "DiscoverFeedCacheConfig_t1_n2".
        return "${prefix}_${tagId}_$nextId"
    }

    override fun getZone(): String = CacheZone.DISCOVER.zone

    /**
     * 60 × 1000 × 100 = 6,000,000 ms, which is 100 minutes.
     */
    override fun getExpiryMillis(): Long = 60L * 1000 * 100

    /**
     * Any result is accepted, including one with no items.
     */
    override fun isValid(data: DiscoverFeedResult): Boolean {
        return true
    }
}
