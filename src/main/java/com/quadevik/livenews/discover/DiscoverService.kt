package com.quadevik.livenews.discover

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.discover.export.data.DiscoverCity

/**
 * The discover module as other modules see it, found through the router
 * (`ARouter.getInstance().navigation(DiscoverService::class.java)`).
 */
interface DiscoverService : IProvider {
    /** The page of the Discover tab. */
    fun createDiscoverFragment(): Fragment

    /**
     * Makes [city] the city the discover parts (weather, local news) are shown for; [force] reloads
     * even when the city did not change. [onUpdated] (may be null) is called once that is done.
     */
    suspend fun updateCity(force: Boolean, city: DiscoverCity, onUpdated: (() -> Unit)?)
}
