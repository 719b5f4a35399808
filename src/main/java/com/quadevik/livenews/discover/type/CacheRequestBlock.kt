/*
 * Loads one page of tags of one type as a suspend block. It asks cacheRequest for count tags of
 * page page.element and merges them with that type's list in the captured state. It then emits an
 * update chosen by tagType. Medias, topics and persons go through their own update classes. Events
 * and labels are reduced inline, which also sets the next page, clears the errors and, when that
 * type is on screen, replaces the current list.
 */
package com.quadevik.livenews.discover.type

import api.DiscoverHttpService
import app.prefs.AppPrefs
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.discover.main.DiscoverFeedRequest
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import discover.DiscoverListRequest
import http.HttpServiceDelegate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import norrolor.DiscoverTypeCacheConfig

/**
 * One page of tags of one type through the tags cache: page 1 replaces the type's list, a later
 * page extends it; a full page ([count] tags) means there may be more.
 */
class CacheRequestBlock(
    private val config: DiscoverTypeCacheConfig,
    private val continuation: Any?,
    private val viewModel: DiscoverTypeViewModel,
    private val refresh: Boolean,
    private val type: Int,
    private val pageRef: Ref.IntRef,
    private val count: Int,
    private val state: DiscoverTypeState,
    private val owner: DiscoverTypeViewModel,
    private val pageSize: Int,
    private val page: Ref.IntRef,
    private val tagType: Int,
) : suspend (CoroutineScope) -> Unit {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    override suspend fun invoke(scope: CoroutineScope) {
        val config0 = AppPrefs().countryLangConfig
        // A null delivery is ignored, so the state stays as it was.
        cacheRequest(config, { data, _, _ ->
            if (data == null) return@cacheRequest
            // Read when data arrives; the request below reads the same ref when it is sent.
            val loaded = page.element
            // Any type other than media, event, topic or person falls to labels; old comes from
            // the state given at construction, not the latest one.
            val old = when (tagType) {
                NewsTagType.TagTypeMedia.tagType -> state.medias
                NewsTagType.TagTypeEvent.tagType -> state.events
                NewsTagType.TagTypeTopic.tagType -> state.topics
                NewsTagType.TagTypePerson.tagType -> state.persons
                else -> state.labels
            }
            val items = ArrayList<NewsTag>()
            // Page 1 replaces the list; a later page keeps the old tags, e.g. page 2 with 20 old
            // and 20 new gives 40.
            if (loaded > 1) items.addAll(old)
            items.addAll(data.list)
            // A full page means more may follow, e.g. pageSize 20 with 13 tags gives hasMore
            // false.
            val hasMore = data.list.size >= pageSize
            when (tagType) {
                NewsTagType.TagTypeMedia.tagType -> owner.emit(AppendMediasUpdate(loaded, items, hasMore))
                NewsTagType.TagTypeTopic.tagType -> owner.emit(AppendTopicsUpdate(loaded, items, hasMore))
                NewsTagType.TagTypePerson.tagType -> owner.emit(DiscoverFeedRequest(loaded, items, hasMore))
                NewsTagType.TagTypeEvent.tagType -> owner.emit { s: DiscoverTypeState ->
                    s.copy(events = items, eventsPage = loaded + 1, eventsHasMore = hasMore, eventsError = false, isRequesting = false, isError = false)
                        .let { if (it.currentType == tagType) it.copy(currentList = items, currentHasMore = hasMore) else it }
                }
                else -> owner.emit { s: DiscoverTypeState ->
                    s.copy(labels = items, labelsPage = loaded + 1, labelsHasMore = hasMore, labelsError = false, isRequesting = false, isError = false)
                        .let { if (it.currentType == tagType) it.copy(currentList = items, currentHasMore = hasMore) else it }
                }
            }
        }) { discoverHttpService().getList(DiscoverListRequest(count, config0.country, config0.lang, page.element, tagType)) }
    }
}
