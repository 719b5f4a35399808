/*
 * Caches popular-city results per region and accepts every response. Region "eu" gives the key
 * "PopularCityCacheConfig_eu", and ignoreCache returns true whenever persistent is false.
 */
package com.quadevik.livenews.base.network.cache.config

import com.quadevik.livenews.discover.export.data.DiscoverCityResult

class PopularCityCacheConfig(private val region: String, private val persistent: Boolean) :
    CacheConfig<DiscoverCityResult>() {
    private val name = "PopularCityCacheConfig"

    override fun isValid(response: DiscoverCityResult): Boolean {
        val result = response as DiscoverCityResult
        return true
    }

    override fun expiresTime(): Long {
        return 3000000000000000L
    }

    override fun cacheKey(): String {
        return "$name" + "_" + region
    }

    override fun ignoreCache(): Boolean {
        return !persistent
    }
}
