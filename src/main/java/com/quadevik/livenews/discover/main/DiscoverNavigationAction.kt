/*
 * Function1 holding five small callbacks chosen by kind: a DiscoverState reducer that empties
 * follow news, a click that opens the media type page, a search ad release, a no-op view callback
 * and a location error report.
 */
package com.quadevik.livenews.discover.main

import android.view.View
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.global.constant.LocationUnAvailableError
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.search.SearchState
import router.buildPostcard
import geo.LocationEmitter

class DiscoverNavigationAction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val h = o1 as DiscoverState
                // The list and error flag are cleared while the page is kept.
                h.copy(
                    followNews = emptyList(), isError = false, page = h.page
                )
            }
            1 -> {
                o1 as View
                buildPostcard("/discover/type")
                    .withString("key_extra_type", NewsTagType.TagTypeMedia.tagType.toString())
                    .navigation()
                Unit
            }
            2 -> {
                o1 as SearchState
                // The search state's native ads are released under the search_main key.
                NativeAdManager.releaseAds("search_main", "", "", o1.nativeAds)
                Unit
            }
            3 -> {
                o1 as View
                Unit
            }
            else -> {
                // Every kind above 3 fails the emitter with LocationUnAvailableError.
                o1 as LocationEmitter
                o1.onError(LocationUnAvailableError())
                Unit
            }
        }
    }
}
