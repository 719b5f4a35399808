package com.quadevik.livenews.feed.category

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.story.export.data.BookStory
import app.feed.ForYouPositionItem
import com.quadevik.livenews.feed.export.data.FeedStory
import feeditem.AdItem
import feeditem.ForYouEventsData
import feeditem.ReadTaskItem
import feeditem.TopStoriesItem
import feeditem.ForYouTrendingData

/**
 * Immutable; updates go through copy. recId and nextId stay empty until
 * HomeFeedCategoryStateUpdater copies them from a category.
 */
data class HomeFeedState(
    val feeds: List<DiffableItem> = emptyList(),
    val categoryList: List<NewsFeedCategory> = emptyList(),
    val categoryChanged: Boolean = false,
    val page: Int? = null,
    val recId: String = "",
    val hasMore: Boolean = true,
    val nextId: String = "",
    val isFinish: Boolean = false,
    val isError: Boolean = false,
    val isDataChanged: Boolean = false,
    val books: List<BookStory> = emptyList(),
    val nativeAds: List<NativeAd> = emptyList(),
    val topStories: List<News> = emptyList(),
    val forYouEvents: ForYouEventsData? = null,
    val forYouTrendingStories: ForYouTrendingData? = null,
    val topMedias: DiscoverTopMedias? = null,
    val topPersons: DiscoverTopPersons? = null,
    val weatherResult: WeatherResult? = null,
    val positions: List<ForYouPositionItem> = emptyList(),
    /** Set once native ads came into the state (base/local/location/StateLambda kind 2, the Home list's ad load). */
    val isNativeAdLoading: Boolean = false
) : MavericksState {
    /**
     * The rows shown: [feeds], with each block of [positions] at its place (a position past the
     * end goes last). A block whose data is missing stays out, as a native ad does while none has
     * loaded; a story block shows the next book of [books].
     */
    fun rows(): List<DiffableItem> {
        val rows = ArrayList(feeds)
        var book = 0
        var ad = 0
        for (item in positions.sortedBy { it.position }) {
            val block: List<DiffableItem> = when (item.type) {
                BLOCK_TOP_STORIES -> listOfNotNull(topStories.takeIf { it.isNotEmpty() }?.let { TopStoriesItem(it) })
                BLOCK_TRENDING -> listOfNotNull(forYouTrendingStories)
                BLOCK_WEATHER -> listOfNotNull(weatherResult)
                BLOCK_PERSONS -> topPersons?.list.orEmpty()
                BLOCK_MEDIAS -> topMedias?.list.orEmpty()
                BLOCK_STORY -> listOfNotNull(books.getOrNull(book++)?.let { FeedStory(it) })
                BLOCK_READ_TASK -> listOf(ReadTaskItem)
                BLOCK_AD -> listOfNotNull(nativeAds.getOrNull(ad++)?.let { AdItem(it) })
                else -> emptyList()
            }
            rows.addAll(item.position.coerceIn(0, rows.size), block)
        }
        return rows
    }

    companion object {
        // the block types of v1/feed/foryouposition
        const val BLOCK_TOP_STORIES = 1
        const val BLOCK_TRENDING = 2
        const val BLOCK_WEATHER = 3
        const val BLOCK_PERSONS = 4
        const val BLOCK_STORY = 5
        const val BLOCK_READ_TASK = 6
        const val BLOCK_AD = 7
        const val BLOCK_MEDIAS = 8
    }
}
