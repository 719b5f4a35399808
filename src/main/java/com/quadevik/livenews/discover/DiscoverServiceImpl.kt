package com.quadevik.livenews.discover

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.discover.main.DiscoverMainFragment

/** The discover module's service, found by TabRegistry through the router: the Discover tab's page and the city. */
@Route(path = "/discover/service")
class DiscoverServiceImpl : DiscoverService {

    override fun init(context: Context?) {
    }

    override fun createDiscoverFragment(): Fragment = DiscoverMainFragment()

    override suspend fun updateCity(force: Boolean, city: DiscoverCity, onUpdated: (() -> Unit)?) {
        if (force || LocationStorage.currentCity != city) LocationStorage.saveCity(city)
        onUpdated?.invoke()
    }
}
