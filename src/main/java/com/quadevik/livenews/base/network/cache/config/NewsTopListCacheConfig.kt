/*
 * Caches one page of the top news list, splitting it the same way the category-feed cache does but
 * with news items only. writeCache stores each item, its publisher and its tags separately, then
 * an ordered id list and a copy of the response with its news list emptied. cachedData reads the
 * id list and that copy and rebuilds each item from its cache entry or from the database. The page
 * number forms the key, and persistent decides whether the cache is ignored.
 */
package com.quadevik.livenews.base.network.cache.config

import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.feed.export.data.FeedEntity
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import app.db.LanguageDatabase as DaoProvider
import feed.FeedEntityList
import app.feed.NewsTopListResult

class NewsTopListCacheConfig :
    CacheConfig<NewsTopListResult> {
    private val name = "NewsTopListCacheConfig"
    private val page: Int
    private val persistent: Boolean

    constructor(page: Int, persistent: Boolean) {
        this.persistent = persistent
        this.page = page
    }

    override fun isValid(response: NewsTopListResult): Boolean {
        val result = response as NewsTopListResult
        return true
    }

    override fun writeCache(response: NewsTopListResult): Boolean {
        val result = response as NewsTopListResult
        val store = FeedEntityList(emptyList())
        val list = mutableListOf<FeedEntity>()
        val zone = CacheZone.NEWS.zone
        for (news in result.newsList) {
            val publisher = news.publisher
            if (publisher != null) {
                DaoProvider.publisherDao().insert(publisher)
                // Publisher and tag entries use the NewsListCacheConfig_ key prefixes in the TAGS
                // zone, so they are shared with the category-feed cache.
                CacheManager.store(CacheZone.TAGS.zone).put(
                    "NewsListCacheConfig_publisher_${publisher.mediaId}",
                    JsonUtils.getInstance().toJson(publisher)
                )
            }
            val newsTags = news.newsTag
            if (newsTags != null) {
                for (tag in newsTags) {
                    DaoProvider.tagDao().insert(tag)
                    CacheManager.store(CacheZone.TAGS.zone).put(
                        "NewsListCacheConfig_tag_${tag.id}",
                        JsonUtils.getInstance().toJson(tag)
                    )
                }
            }
            // Every item gets type flag 0, so the stored list holds news entries only.
            val item = FeedEntity(news.newsId, 0)
            DaoProvider.newsDao()?.insertNews(news)
            // News entries use the same newsListCacheKey as the category feed, so a news item
            // present in both is stored once, and the later write replaces the earlier one.
            CacheManager.store(zone).put(newsListCacheKey(news.newsId), JsonUtils.getInstance().toJson(news))
            list.add(item)
        }
        store.items = list
        val storeKey = this.cacheKey()
        CacheManager.store(zone).put(storeKey, JsonUtils.getInstance().toJson(store))
        val copy = NewsTopListResult.withNewsList(result, emptyList())
        CacheManager.store(zone).put("${this.cacheKey()}_extra", JsonUtils.getInstance().toJson(copy))
        // markCached runs only after the id list and the _extra copy are stored.
        CacheManager.markCached(this.cacheKey())
        return true
    }

    override fun cachedData(): Pair<Boolean, NewsTopListResult?> {
        val zone = CacheZone.NEWS
        val key = this.cacheKey()
        val result =
            CacheManager.store(zone.zone).get("${key}_extra").let { JsonUtils.getInstance().fromJson(NewsTopListResult::class.java, it) }
        val mainJson = CacheManager.store(zone.zone).get(key)
        // A missing or unreadable id list yields true with null.
        val store = JsonUtils.getInstance().fromJson(FeedEntityList::class.java, mainJson)
            ?: return true to null

        val list = mutableListOf<News>()
        for (item in store.items) {
            // The cache is tried first, and the database is queried only on an empty string. Items
            // found in neither are skipped, so the rebuilt page can be shorter than the stored
            // one.
            val jsonString = CacheManager.get(zone.zone, newsListCacheKey(item.id))
            var news = if (jsonString.isEmpty()) {
                DaoProvider.newsDao()?.findNews(item.id)
            } else JsonUtils.getInstance().fromJson(News::class.java, jsonString)
            news = news ?: continue
            var publisher = news.publisher
            // Publisher and tags are replaced by the PublisherCache and TagCache values, and tags
            // missing there are dropped.
            news.publisher?.let {
                publisher = PublisherCache.get(it.mediaId)
            }
            val tags = mutableListOf<NewsTag>()
            news.newsTag?.let { newsTags ->
                for (tag in newsTags) {
                    val value = TagCache.get(tag.id) ?: continue
                    tags.add(value)
                }
            }
            list.add(news.copy(publisher = publisher, newsTag = tags))
        }
        return true to NewsTopListResult.withNewsList(result, list)
    }

    override fun expiresTime(): Long {
        // 5*60*1000L gives 300,000.
        return 5 * 60 * 1000L
    }

    override fun cacheKey(): String {
        // Page 2 gives the key "NewsTopListCacheConfig_2", and the _extra copy then lives under
        // "NewsTopListCacheConfig_2_extra".
        return "$name" + "_" + page
    }

    override fun ignoreCache(): Boolean {
        return !persistent
    }
}
