package com.quadevik.livenews.base.network.cache.config

import com.quadevik.livenews.discover.export.data.DiscoverCityResult

class PopularCityCacheConfig(private val region: String, private val persistent: Boolean) :
    CacheConfig() {
    private val name = "PopularCityCacheConfig"

    override fun isValid(response: Any?): Boolean {
        val result = response as DiscoverCityResult
        return true
    }

    override fun getExpireTime(): Long {
        // 3,000,000,000,000,000, ten thousand times NewsCategoryCacheConfig's 300,000,000,000.
        return 3000000000000000L
    }

    override fun getCacheKey(): String {
        // Region "de" gives "PopularCityCacheConfig_de". The persistent flag is not part of the
        // key.
        return "$name" + "_" + region
    }

    override fun isPersistent(): Boolean {
        return persistent
    }
}
