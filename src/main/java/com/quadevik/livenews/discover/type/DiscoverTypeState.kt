/*
 * Mavericks state for the discover tag screen: each of the five tag kinds (medias, events, topics,
 * persons, labels) keeps its own list, error flag, page and has-more flag, while the current
 * fields mirror the kind being shown.
 */
package com.quadevik.livenews.discover.type

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType

data class DiscoverTypeState(
    val currentList: List<NewsTag> = emptyList(),
    val currentHasMore: Boolean = true,
    val currentType: Int = NewsTagType.TagTypeMedia.tagType,
    val isRequesting: Boolean = false,
    val isError: Boolean = false,
    val mediasError: Boolean = false,
    val eventsError: Boolean = false,
    val topicsError: Boolean = false,
    val personsError: Boolean = false,
    val labelsError: Boolean = false,
    val medias: List<NewsTag> = emptyList(),
    val events: List<NewsTag> = emptyList(),
    val topics: List<NewsTag> = emptyList(),
    val persons: List<NewsTag> = emptyList(),
    val labels: List<NewsTag> = emptyList(),
    val mediasPage: Int = 1,
    val eventsPage: Int = 1,
    val topicsPage: Int = 1,
    val personsPage: Int = 1,
    val labelsPage: Int = 1,
    val mediasHasMore: Boolean = false,
    val eventsHasMore: Boolean = false,
    val topicsHasMore: Boolean = false,
    val personsHasMore: Boolean = false,
    val labelsHasMore: Boolean = false,
) : MavericksState
