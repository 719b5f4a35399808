package com.quadevik.livenews.feed.search.list.video

import com.fenmero.ads.admob.NativeAdManager

// setState of MavericksViewModel is protected, so the view model hands it in.
internal fun SearchVideoListViewModel.loadSearchVideoAds(
    setState: (SearchVideoListState.() -> SearchVideoListState) -> Unit,
) {
    // The callback replaces nativeAds with whatever list is delivered.
    NativeAdManager.loadAds(
        "search_video_list",
        "",
        "",
        2,
    ) { list -> setState { copy(nativeAds = list) } }
}
