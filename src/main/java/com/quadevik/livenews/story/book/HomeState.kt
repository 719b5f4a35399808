/*
 * Holds the book home screen state: loaded stories, current page, native ads, and the refresh,
 * error and more-pages flags.
 */
package com.quadevik.livenews.story.book

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.story.export.data.BookStory

data class HomeState(
    val books: List<BookStory> = emptyList(),
    val isRefreshing: Boolean = true,
    val isError: Boolean = false,
    val page: Int = 1,
    val nativeAds: List<NativeAd> = emptyList(),
    val hasMore: Boolean = true,
) : MavericksState
