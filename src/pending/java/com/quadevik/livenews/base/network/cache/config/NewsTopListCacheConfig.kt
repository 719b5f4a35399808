package com.quadevik.livenews.base.network.cache.config

import com.afollestad.materialdialogs.utils.d_2
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.feed.export.data.FeedEntity
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import database.DaoProvider
import feeddata.FeedEntityList
import feeddata.NewsTopListResult

class NewsTopListCacheConfig :
    CacheConfig {
    private val name = "NewsTopListCacheConfig"
    private val page: Int
    private val persistent: Boolean

    constructor(page: Int, persistent: Boolean) {
        this.persistent = persistent
        this.page = page
    }

    override fun isValid(response: Any?): Boolean {
        val result = response as NewsTopListResult
        return true
    }

    /**
     * Same layout as NewsListCacheConfig.cacheResponse, but every entry is stored as news with
     * kind 0. Nothing is wrapped in runCatching, so a throwing insert ends the call before the
     * list and _extra are written.
     */
    override fun cacheResponse(response: Any?): Boolean {
        val result = response as NewsTopListResult
        val store = FeedEntityList(emptyList())
        val list = mutableListOf<FeedEntity>()
        val zone = CacheZone.NEWS.zone
        for (news in result.newsList) {
            val publisher = news.publisher
            if (publisher != null) {
                DaoProvider.publisherDao().insertPublisher(publisher)
                // These keys use the NewsListCacheConfig prefix, so a publisher or tag cached by
                // either config overwrites the other's entry.
                d_2.p(CacheZone.TAGS.zone).put(
                    "NewsListCacheConfig_publisher_${publisher.mediaId}",
                    JsonUtils.get().toJson(publisher)
                )
            }
            val newsTags = news.newsTag
            if (newsTags != null) {
                for (tag in newsTags) {
                    DaoProvider.tagDao().insertTag(tag)
                    d_2.p(CacheZone.TAGS.zone).put(
                        "NewsListCacheConfig_tag_${tag.id}",
                        JsonUtils.get().toJson(tag)
                    )
                }
            }
            val item = FeedEntity(news.newsId, 0)
            DaoProvider.newsDao()?.insertNews(news)
            d_2.p(zone).put(newsListCacheKey(news.newsId), JsonUtils.get().toJson(news))
            list.add(item)
        }
        store.items = list
        val storeKey = this.storageKey()
        d_2.p(zone).put(storeKey, JsonUtils.get().toJson(store))
        // The _extra copy carries the other result fields with an empty news list. loadCached
        // joins the news back in from the per-item entries.
        val copy = NewsTopListResult.withNewsList(result, emptyList())
        d_2.p(zone).put("${this.storageKey()}_extra", JsonUtils.get().toJson(copy))
        d_2.q(this.storageKey())
        return true
    }

    override fun loadCached(): Pair<Boolean, NewsTopListResult?> {
        val zone = CacheZone.NEWS
        val key = this.storageKey()
        val result =
            d_2.p(zone.zone).get("${key}_extra").let { JsonUtils.get().fromJson(NewsTopListResult::class.java, it) }
        val mainJson = d_2.p(zone.zone).get(key)
        // If no list is stored, or it does not parse, this reports success with a null result.
        val store = JsonUtils.get().fromJson(FeedEntityList::class.java, mainJson)
            ?: return true to null

        val list = mutableListOf<News>()
        for (item in store.items) {
            val jsonString = d_2.g(zone.zone, newsListCacheKey(item.id))
            var news = if (jsonString.isEmpty()) {
                DaoProvider.newsDao()?.findNews(item.id)
            } else JsonUtils.get().fromJson(News::class.java, jsonString)
            // Items found in neither the per-item cache nor the DAO are skipped. The result can
            // therefore be shorter than the stored list, but it keeps the stored order.
            news = news ?: continue
            var publisher = news.publisher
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

    override fun getExpireTime(): Long {
        // 5*60*1000 = 300,000.
        return 5 * 60 * 1000L
    }

    override fun getCacheKey(): String {
        // Page 2 gives "NewsTopListCacheConfig_2". Persistence is not part of the key.
        return "$name" + "_" + page
    }

    override fun isPersistent(): Boolean {
        return persistent
    }
}
