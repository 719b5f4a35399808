/*
 * Two cache settings that store a video list page and the discover index in the local cache zones
 * and rebuild them on read. Each one writes the entities in the payload separately: videos per id,
 * and tags and publishers under shared keys, with database rows written beside them. Each then
 * saves a small entry that points to those pieces. On read, the payload is rebuilt from the
 * current per-id entries through TagCache and PublisherCache. An entity that is missing at read
 * time is dropped from the result.
 */
package com.quadevik.livenews.base.network.cache.config

import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.feed.export.data.FeedEntity
import com.quadevik.livenews.video.export.data.Video
import app.db.LanguageDatabase
import discover.DiscoverIndexResult
import discover.DiscoverTrendingNews
import feed.FeedEntityList
import app.news.video.model.VideoListPage

/**
 * Serves only as a namespace for the two nested CacheConfig classes; it holds no state of its own.
 */
class VideoAndNorroLorConfig {
    /**
     * Caches one video list page per category, storing the video ids and page metadata apart from
     * the videos themselves.
     */
    class VideoListCacheConfig(
        private val category: String,
        private val categoryId: Int,
        private val zeroDispatch: Boolean,
    ) : CacheConfig<VideoListPage>() {
        /**
         * The key uses both categoryId and category, while stepKey uses only category. So category
         * "news" with id 3 gives "VideoListCacheConfig_3_news", and every id of "news" shares
         * "VideoListCacheStepConfig_news".
         */
        override fun cacheKey(): String = "VideoListCacheConfig_${categoryId}_$category"
        override fun stepKey(): String = "VideoListCacheStepConfig_$category"
        override fun sourceName(): String = CacheZone.VIDEO.zone

        /**
         * When zeroDispatch is true, the cache is used and read before the network. When it is
         * false, the cache is ignored and localCacheFirst is also false.
         */
        override fun ignoreCache(): Boolean {
            return !zeroDispatch
        }

        override fun localCacheFirst(): Boolean {
            return zeroDispatch
        }

        /**
         * 86400000 ms is 24 hours.
         */
        override fun expiresTime(): Long {
            return 86400000L
        }

        override fun isValid(data: VideoListPage): Boolean {
            return true
        }

        override fun maxStep(): Int {
            return 6
        }

        /**
         * For each video, in list order, this stores the full video under its own key and records
         * its id in a FeedEntity list. The id list and the page metadata are then saved, so
         * cachedData can rebuild the page in the same order.
         */
        override fun writeCache(data: VideoListPage): Boolean {
            val entityList = FeedEntityList(emptyList())
            val entityItems = arrayListOf<FeedEntity>()
            data.videos.forEach {
                entityItems.add(FeedEntity(id = it.videoId, type = 1))
                LanguageDatabase.videoDao?.apply {
                    // The database row is written beside the cache zone's entry, as the fallback
                    // that readCache reads when the cache entry is empty. This step is skipped
                    // when videoDao is null.
                    insert(it)
                }
                // This is stored in the VIDEO zone, which is the zone cachedData reads per-video
                // entries from.
                CacheManager.store(sourceName()).put(
                    videoListCacheKey(it.videoId),
                    JsonUtils.getInstance().toJson(it),
                )
            }
            // The list is filled before the put below, so the stored JSON holds every id from this
            // page.
            entityList.items = entityItems
            CacheManager.store(sourceName()).put(cacheKey(), JsonUtils.getInstance().toJson(entityList))
            // The page without its videos is stored under a separate key; videos are cached one by one
            CacheManager.store(sourceName())
                .put("${cacheKey()}_extra", JsonUtils.getInstance().toJson(data.copy(videos = listOf())))
            // The cache is marked only after all three kinds of entry are written.
            CacheManager.markCached(cacheKey())
            return true
        }

        /**
         * The page is rebuilt from three sources: metadata from the _extra entry, order from the
         * stored id list, and each video from its own entry. This means a video updated by a later
         * write for another page is read in its newest form.
         */
        override fun cachedData(): Pair<Boolean, VideoListPage?> {
            val pageV0 = CacheManager
                .store(sourceName()).get("${cacheKey()}_extra")
                .let {
                    JsonUtils.getInstance().fromJson(VideoListPage::class.java, it)
                }
            // If no id list is stored, the result is a success flag with no data rather than an
            // empty page.
            val entityList = JsonUtils.getInstance().fromJson(FeedEntityList::class.java, CacheManager
                .store(sourceName()).get(cacheKey())) ?: return true to null
            val videoList = arrayListOf<Video>()
            entityList.items.forEach { entity ->
                val json = CacheManager
                    .get(CacheZone.VIDEO.zone, videoListCacheKey(entity.id))
                // Fall back to the database when the video is not in the cache
                val video = if (json.isEmpty()) {
                    // The database is consulted only when the cache string is empty. If videoDao
                    // is null, the video counts as missing.
                    LanguageDatabase.videoDao?.getVideoById(entity.id)
                } else {
                    JsonUtils.getInstance().fromJson(Video::class.java, json)
                }
                // A video found in neither cache nor database is skipped. A page written with 10
                // videos, 2 of them since evicted, comes back with 8 in their original order.
                if (video != null) {
                    // The publisher is looked up by mediaId, and tags missing from TagCache are
                    // dropped. A video with no tags gets an empty list instead of null.
                    videoList.add(
                        video.copy(
                            publisher = video.publisher?.let { PublisherCache.get(it.mediaId) },
                            newsTag = video.newsTag?.let { tagList ->
                                tagList.mapNotNull { TagCache.get(it.id) }
                            }.orEmpty()
                        )
                    )
                }
            }
            // The metadata page was stored with an empty video list, and it receives the rebuilt
            // list here.
            return true to pageV0.copy(videos = videoList)
        }
    }
    /**
     * Caches the single discover index. The keys are fixed, so each write replaces the previous
     * entry.
     */
    class DiscoverIndexCacheConfig(
        private val zeroDispatch: Boolean,
    ) : CacheConfig<DiscoverIndexResult>() {
        override fun cacheKey(): String = "DiscoverIndexCacheConfig"
        override fun stepKey(): String = "DiscoverIndexCacheConfigStep"
        override fun sourceName(): String = CacheZone.DISCOVER.zone

        /**
         * Without a localCacheFirst override, zeroDispatch here controls only whether the cache is
         * ignored.
         */
        override fun ignoreCache(): Boolean {
            return !zeroDispatch
        }

        /**
         * 300000 ms is 5 minutes, much shorter than the 24-hour video list.
         */
        override fun expiresTime(): Long {
            return 300000L
        }

        override fun isValid(data: DiscoverIndexResult): Boolean {
            return true
        }

        /**
         * Every publisher and tag in the result is written to its database table and to the TAGS
         * zone before the whole result is stored. Tags from all six sections share the
         * "NewsListCacheConfig_tag_<id>" key, so an id that appears twice is written twice, and
         * the later write wins.
         */
        override fun writeCache(data: DiscoverIndexResult): Boolean {
            data.trendingNews.list.forEach { item ->
                item.publisher?.let { publisher ->
                    LanguageDatabase.publisherDao.insert(publisher)
                    // Publishers go to the TAGS zone as well, under a key prefix separate from
                    // tags.
                    CacheManager.store(CacheZone.TAGS.zone)
                        .put("NewsListCacheConfig_publisher_${publisher.mediaId}", JsonUtils.getInstance().toJson(publisher))
                }
                item.newsTag?.forEach {
                    LanguageDatabase.tagDao.insert(it)
                    CacheManager.store(CacheZone.TAGS.zone)
                        .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
                }
            }
            data.hotKeywords.list.forEach {
                LanguageDatabase.tagDao.insert(it)
                CacheManager.store(CacheZone.TAGS.zone)
                    .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
            }
            data.topMedias.list.forEach {
                LanguageDatabase.tagDao.insert(it)
                CacheManager.store(CacheZone.TAGS.zone)
                    .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
            }
            data.topTopics.list.forEach {
                LanguageDatabase.tagDao.insert(it)
                CacheManager.store(CacheZone.TAGS.zone)
                    .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
            }
            data.topEvents.list.forEach {
                LanguageDatabase.tagDao.insert(it)
                CacheManager.store(CacheZone.TAGS.zone)
                    .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
            }
            data.topPersons.list.forEach {
                LanguageDatabase.tagDao.insert(it)
                CacheManager.store(CacheZone.TAGS.zone)
                    .put("NewsListCacheConfig_tag_${it.id}", JsonUtils.getInstance().toJson(it))
            }
            // The full result is stored after the entities, still holding its original publisher
            // and tag objects. cachedData swaps these out on read.
            CacheManager.put(sourceName(), cacheKey(), JsonUtils.getInstance().toJson(data))
            return true
        }

        /**
         * An empty stored string returns a success flag with null data before any parsing happens.
         */
        override fun cachedData(): Pair<Boolean, DiscoverIndexResult?> {
            return CacheManager
                .store(sourceName()).get(cacheKey())
                .let {
                    if (it.isEmpty()) {
                        return true to null
                    }
                    JsonUtils.getInstance().fromJson(DiscoverIndexResult::class.java, it)
                }.let { result ->
                    // Tags and publishers are replaced by their cached versions
                    true to DiscoverIndexResult(
                        trendingNews = DiscoverTrendingNews(
                            list = result.trendingNews.list.map {
                                // Each trending item keeps its other fields, and only publisher
                                // and newsTag are swapped. A missing tag is dropped, and null
                                // newsTag becomes an empty list.
                                it.copy(
                                    publisher = it.publisher?.let { publisher -> PublisherCache.get(publisher.mediaId) },
                                    newsTag = it.newsTag?.mapNotNull {
                                        TagCache.get(it.id)
                                    }.orEmpty()
                                )
                            }.toMutableList(),
                            recId = result.trendingNews.recId,
                        ),
                        hotKeywords = DiscoverHotKeywords(
                            list = result.hotKeywords.list.mapNotNull {
                                // Keywords whose ids are no longer in TagCache are removed, so a
                                // section can come back shorter than it was written, or empty. The
                                // same holds for the four sections below.
                                TagCache.get(it.id)
                            }
                        ),
                        topMedias = DiscoverTopMedias(
                            list = result.topMedias.list.mapNotNull {
                                TagCache.get(it.id)
                            }
                        ),
                        topTopics = DiscoverTopTopics(
                            list = result.topTopics.list.mapNotNull {
                                TagCache.get(it.id)
                            }
                        ),
                        topEvents = DiscoverTopEvents(
                            list = result.topEvents.list.mapNotNull {
                                TagCache.get(it.id)
                            }
                        ),
                        topPersons = DiscoverTopPersons(
                            list = result.topPersons.list.mapNotNull {
                                TagCache.get(it.id)
                            }
                        )
                    )
                }
        }
    }
}
