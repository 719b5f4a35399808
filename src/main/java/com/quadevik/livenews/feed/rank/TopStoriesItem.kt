package com.quadevik.livenews.feed.rank

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd

/** The top stories page's state as its ad callbacks read it: the native ads shown among its news. */
data class TopStoriesItem(val news: List<NativeAd> = emptyList()) : MavericksState
