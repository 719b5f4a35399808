package com.quadevik.livenews.feed.category

import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.export.data.DiffableItem

/**
 * The payload type must match kind: WeatherResult for 0, the fragment for 1, an ArrayList of feed
 * items for any other value. A mismatch throws ClassCastException.
 */
class HomeFeedActionHandler(
    private val payload: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(s: Any?): Any? {
        return when (kind) {
            0 -> {
                val s2 = payload as WeatherResult
                HomeFeedViewModelGetWeatherData1.applyWeatherResult(
                    s2,
                    s as HomeFeedState
                )
            }

            1 -> {
                val state = s as HomeFeedState
                // Only reset when no native ads are loaded
                if (state.nativeAds.isEmpty()) {
                    val fragment = payload as HomeFeedCategoryListFragment
                    // Reset ad slot flags
                    fragment.adSlotFlags[0] = false
                    fragment.adSlotFlags[1] = false
                    val categoryFlagEvent_Clear = CategoryEvents.CategoryClearEvent
                    fragment.viewModel().handleEvent(categoryFlagEvent_Clear)
                    fragment.viewModel().handleEvent(CategoryEvents.CategoryFlagEvent(1, true))
                    fragment.viewModel().handleEvent(CategoryEvents.CategoryFlagEvent(2, false))
                }
                // This returns Unit rather than a state, so kind 1 acts only as a side effect.
                Unit
            }

            else -> {
                // Replace the feeds
                (s as HomeFeedState).copy(
                    feeds = (payload as ArrayList<DiffableItem>), isDataChanged = true
                )
            }
        }
    }
}
