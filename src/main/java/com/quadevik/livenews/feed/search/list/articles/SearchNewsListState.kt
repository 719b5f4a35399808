/*
 * Holds the search list screen state: the bound search text, loaded news, paging cursor, next-page
 * flag, request and error flags, and native ads.
 */
package com.quadevik.livenews.feed.search.list.articles

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.News

data class SearchNewsListState(
    val search: String = "",
    val isNext: Boolean = true,
    val recId: String = "",
    val news: List<News> = emptyList(),
    val isRequest: Boolean = false,
    val showError: Boolean = false,
    val nativeAds: List<NativeAd> = emptyList(),
) : MavericksState
