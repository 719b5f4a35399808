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
import feeditem.ForYouEventsData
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
    val weatherResult: WeatherResult? = null
) : MavericksState
