/*
 * Caches one step of a category feed by splitting it apart. writeCache stores each video or news
 * item, its publisher and its tags under separate keys and in the database. It then stores an
 * ordered list of item ids, plus a copy of the response with its items removed. cachedData
 * reverses this, reading the id list and the stripped copy and rebuilding each item from its own
 * entry or, failing that, from the database. The persistent flag decides whether the local cache
 * is read first or ignored, and type and step together pick the key.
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
import com.quadevik.livenews.video.export.data.Video
import app.db.LanguageDatabase as DaoProvider
import app.feed.CategoryInfo
import feed.FeedEntityList

class NewsListCacheConfig : CacheConfig<CategoryInfo> {
    private val persistent: Boolean
    private val stepKey: String
    private val cacheKey: String

    /**
     * The one-argument form fixes type at 1 and persistent at false. So step 3 gives cacheKey
     * "NewsListCacheConfig_1_3", stepKey "NewsListCacheStepConfig_3", ignoreCache true and
     * localCacheFirst false.
     */
    constructor(step: Int) : this(1, step, false)

    constructor(type: Int, step: Int, persistent: Boolean) {
        this.persistent = persistent
        this.stepKey = "NewsListCacheStepConfig_$step"
        this.cacheKey = "NewsListCacheConfig_${type}_$step"
    }

    /**
     * Every response is accepted; nothing in the payload is checked before it is cached.
     */
    override fun isValid(response: CategoryInfo): Boolean {
        val result = response as CategoryInfo
        return true
    }

    override fun writeCache(response: CategoryInfo): Boolean {
        val result = response as CategoryInfo
        val store = FeedEntityList(emptyList())
        val items = mutableListOf<FeedEntity>()
        val zone = CacheZone.NEWS.zone
        // Items are added to the id list in response order, which cachedData later follows. Each
        // item is turned back into JSON so it can be re-read as a concrete type.
        result.items.forEach { news ->
            val jsonString = JsonUtils.getInstance().toJson(news)
            // Each item is first read as a Video; if that fails it is read as News.
            var isHandledVideo = kotlin.runCatching {
                // Any exception in this block sends the item to the News path, not only a parse
                // failure but also one from a DAO insert or cache write. A null Video with no
                // exception adds nothing.
                val video = JsonUtils.getInstance().fromJson(Video::class.java, jsonString)
                if (video != null) {
                    val publisher = video.publisher
                    if (publisher != null) {
                        DaoProvider.publisherDao().insert(publisher)
                        // Publishers and tags go to the TAGS zone keyed by mediaId or id, so one
                        // entry is shared and overwritten by every response that contains it.
                        CacheManager.store(CacheZone.TAGS.zone).put(
                            "NewsListCacheConfig_publisher_${publisher.mediaId}",
                            JsonUtils.getInstance().toJson(publisher)
                        )
                    }
                    val tags = video.newsTag
                    if (tags != null) {
                        for (tag in tags) {
                            DaoProvider.tagDao().insert(tag)
                            CacheManager.store(CacheZone.TAGS.zone).put(
                                "NewsListCacheConfig_tag_${tag.id}", JsonUtils.getInstance().toJson(tag)
                            )
                        }
                    }
                    // Type flag 1 is written for videos and 0 for news; cachedData branches on
                    // isVideo and isNews of these entities.
                    val item = FeedEntity(video.videoId, 1)
                    // If videoDao is null the database insert is skipped, but the JSON entry below
                    // is still written, so cachedData can rebuild the item from the cache alone.
                    DaoProvider.videoDao()?.insert(video)
                    CacheManager.store(zone).put(videoListCacheKey(video.videoId), JsonUtils.getInstance().toJson(video))
                    items.add(item)
                }
            }.isFailure
            // isHandledVideo is true only when the Video block threw, so this branch runs for
            // items not handled as videos.
            if (isHandledVideo) {
                // Failures here are swallowed, so an item that fits neither type is left out of
                // the stored list.
                kotlin.runCatching {
                    val news = JsonUtils.getInstance().fromJson(News::class.java, jsonString)
                    if (news != null) {
                        val publisher = news.publisher
                        if (publisher != null) {
                            DaoProvider.publisherDao().insert(publisher)
                            CacheManager.store(CacheZone.TAGS.zone).put(
                                "NewsListCacheConfig_publisher_${publisher.mediaId}",
                                JsonUtils.getInstance().toJson(publisher)
                            )
                        }
                        val tags = news.newsTag
                        if (tags != null) {
                            for (tag in tags) {
                                DaoProvider.tagDao().insert(tag)
                                CacheManager.store(CacheZone.TAGS.zone).put(
                                    "NewsListCacheConfig_tag_${tag.id}", JsonUtils.getInstance().toJson(tag)
                                )
                            }
                        }
                        val item = FeedEntity(news.newsId, 0)
                        DaoProvider.newsDao()?.insertNews(news)
                        CacheManager.store(zone).put(newsListCacheKey(news.newsId), JsonUtils.getInstance().toJson(news))
                        items.add(item)
                    }
                }
            }
        }
        store.items = items
        // The id list is written only after the loop, so every listed id already has its own entry
        // when the list is stored.
        CacheManager.store(zone).put(this.cacheKey(), JsonUtils.getInstance().toJson(store))
        // The _extra copy keeps the other CategoryInfo fields with an empty item list. loadCached
        // rebuilds the items from cacheKey() and the per-item entries.
        val copy = CategoryInfo.withItems(result, emptyList())
        CacheManager.store(zone).put("${this.cacheKey()}_extra", JsonUtils.getInstance().toJson(copy))
        // markCached runs last, after both the id list and the _extra copy are in place.
        CacheManager.markCached(this.cacheKey())
        return true
    }

    /**
     * Returns true with null when the id list is missing or unreadable; otherwise returns true
     * with the stripped copy refilled by the rebuilt items.
     */
    override fun cachedData(): Pair<Boolean, CategoryInfo?> {
        val zone = CacheZone.NEWS
        val key = cacheKey()
        // The _extra copy supplies every CategoryInfo field except items.
        val extra = CacheManager.store(zone.zone).get("${key}_extra")
        val result = JsonUtils.getInstance().fromJson(CategoryInfo::class.java, extra)
        val mainJson = CacheManager.store(zone.zone).get(key)
        val store = JsonUtils.getInstance().fromJson(FeedEntityList::class.java, mainJson)
            ?: return true to null

        val list = mutableListOf<Any>()
        // Items are rebuilt in stored order. An id found neither in the cache nor in the database
        // is skipped, so the result can be shorter than the list that was written.
        for (item in store.items) {
            if (item.isVideo) {
                // An empty string from CacheManager.get means no cached entry, and only then is
                // the database queried.
                val jsonString = CacheManager.get(CacheZone.NEWS.zone, videoListCacheKey(item.id))
                val video = if (jsonString.isEmpty()) {
                    DaoProvider.videoDao()?.getVideoById(item.id)
                } else JsonUtils.getInstance().fromJson(Video::class.java, jsonString)
                if (video != null) {
                    var publisher = video.publisher
                    // The publisher saved with the item is replaced by the value PublisherCache
                    // returns for its mediaId.
                    video.publisher?.let {
                        publisher = PublisherCache.get(it.mediaId)
                    }
                    val tags = mutableListOf<NewsTag>()
                    video.newsTag?.let { newsTags ->
                        for (tag in newsTags) {
                            // Tags missing from TagCache are dropped, so an item with two tags of
                            // which one is cached comes back with one.
                            val value = TagCache.get(tag.id) ?: continue
                            tags.add(value)
                        }
                    }
                    list.add(video.copy(publisher = publisher, newsTag = tags))
                }
            }
            if (item.isNews) {
                // Mirrors the video branch, using findNews as the database fallback.
                val jsonString = CacheManager.get(CacheZone.NEWS.zone, newsListCacheKey(item.id))
                var news = if (jsonString.isEmpty()) {
                    DaoProvider.newsDao()?.findNews(item.id)
                } else JsonUtils.getInstance().fromJson(News::class.java, jsonString)
                news.toString()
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
        }
        // The rebuilt list mixes Video and News objects in stored order.
        return true to CategoryInfo.withItems(result, list)
    }

    override fun expiresTime(): Long {
        return 24 * 60 * 60 * 1000L
    }

    override fun cacheKey(): String {
        return cacheKey
    }

    /**
     * ignoreCache and localCacheFirst are opposites driven by persistent: a persistent config
     * reads the local cache first, and a non-persistent one ignores it.
     */
    override fun ignoreCache(): Boolean {
        return !persistent
    }

    override fun maxStep(): Int {
        return 6
    }

    override fun localCacheFirst(): Boolean {
        return persistent
    }

    /**
     * stepKey depends on step alone, so configs with different types but the same step share one
     * stepKey.
     */
    override fun stepKey(): String {
        return stepKey
    }
}
