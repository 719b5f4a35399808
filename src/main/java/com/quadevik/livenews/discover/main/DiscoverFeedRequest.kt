/*
 * Function1 with two roles picked by constructor: given a view model it starts a network load of
 * the following feed for a page, and given a tag list it is a DiscoverTypeState reducer that
 * stores one loaded page of persons. The private constructor keeps each kind paired with the
 * holder type it casts.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.base.launchCatchInScope
import app.prefs.AppPrefs
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.local.location.MultiActionFunction
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import com.quadevik.livenews.discover.type.DiscoverTypeState
import com.quadevik.livenews.feed.export.data.NewsTag
import app.feed.CityRequest
import kotlinx.coroutines.Dispatchers
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment

class DiscoverFeedRequest private constructor(
    private val kind: Int,
    private val page: Int,
    private val holder: Any?,
    private val refresh: Boolean
) : Function1<Any?, Any?> {

    constructor(holder: DiscoverFragment, page: Int, refresh: Boolean) : this(0, page, holder, refresh)

    constructor(page: Int, holder: ArrayList<*>, refresh: Boolean) : this(1, page, holder, refresh)

    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val g = holder as DiscoverFragment
                val d = page
                val f = refresh
                val h = o1 as DiscoverState
                // The request uses the stored city name, or an empty string when no city is known,
                // plus country and language from preferences and the recId already in the state.
                val city = LocationStorage.currentCity
                val s = city?.cityName ?: ""
                val k = CityRequest(
                    d,
                    s,
                    AppPrefs().countryLangConfig.country,
                    AppPrefs().countryLangConfig.lang,
                    h.recId,
                    LocationStorage.getCityStateName(),
                    10,
                    1,
                    0
                )
                // Holding the view model's monitor makes the state change and the launch a single
                // step relative to any other code synchronizing on the same view model.
                synchronized(g) {
                    g.setState(MultiActionFunction(1))
                    // The cache config takes the page and the refresh flag; the callback and the
                    // block share this config and request and run through launchCatchInScope on
                    // the IO dispatcher.
                    val c = NewsListCacheConfig(d, -1, f)
                    val t = FollowingFeedCallback(c, g, k, d, k)
                    val h2 = FollowingFeedBlock(c, null, g, d, k, g, k)
                    launchCatchInScope(
                        Dispatchers.IO, false, t, h2
                    )
                }
                Unit
            }
            else -> {
                val b = o1 as DiscoverTypeState
                // personsPage is the page after the one loaded, e.g. page 2 gives 3, and all error
                // flags and isRequesting are cleared.
                val i = this.page + 1
                @Suppress("UNCHECKED_CAST")
                val list = holder as ArrayList<NewsTag>
                // The same list instance goes into both currentList and persons. refresh here
                // feeds both has-more flags.
                b.copy(
                    currentList = list,
                    currentHasMore = refresh,
                    isRequesting = false,
                    personsError = false,
                    isError = false,
                    persons = list,
                    personsPage = i,
                    personsHasMore = refresh
                )
            }
        }
    }
}
