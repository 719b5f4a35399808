/*
 * Immutable Mavericks state for the video search list. Every field has a default, so a new
 * instance has no query or results, with isNext true and isRequest false.
 */
package com.quadevik.livenews.feed.search.list.video

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.video.export.data.SearchVideo

data class SearchVideoListState(
    val search: String = "",
    val isNext: Boolean = true,
    val recId: String = "",
    val videos: List<SearchVideo> = emptyList(),
    val isRequest: Boolean = false,
    val showError: Boolean = false,
    val nativeAds: List<NativeAd> = emptyList(),
) : MavericksState
