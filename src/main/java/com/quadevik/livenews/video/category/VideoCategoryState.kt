package com.quadevik.livenews.video.category

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import diff.ItemDiffable

/**
 * The Video tab's state: its [categories] (v1/video/category), and for one category page the rows
 * shown ([videoList], videos and native ads), the [page] and [nextId] last loaded, whether more
 * follow, and the native ads held for the list.
 */
data class VideoCategoryState(
    val categories: List<String> = emptyList(),
    val videoList: List<ItemDiffable> = emptyList(),
    val page: Int? = null,
    val nextId: String = "",
    val hasMore: Boolean = true,
    val isRefresh: Boolean = false,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
    val isRequesting: Boolean = false,
    val nativeAds: List<NativeAd> = emptyList(),
    /** The category shown, and whether its list is at its first and last page (base/EventDispatchLambda kind 8). */
    val category: String = "",
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
) : MavericksState
