package com.quadevik.livenews.feed.category

import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.export.data.DiffableItem

/**
 * The payload type must match kind: WeatherResult for 0, the fragment for 1, an ArrayList of feed
 * items for any other value. A mismatch throws ClassCastException.
 * Built without kind 1 (the list fragment's ad slot flags and the category clear and flag events,
 * which the built list and view model do not have).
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

            else -> {
                // Replace the feeds
                (s as HomeFeedState).copy(
                    feeds = (payload as ArrayList<DiffableItem>), isDataChanged = true
                )
            }
        }
    }
}
