/*
 * Cache settings for the may-like book list, stored under one fixed key with caching always on and
 * a one-day expiry. A cached value counts as valid only when its book list has items.
 */
package app.books.config

import com.quadevik.livenews.base.network.cache.config.CacheConfig
import storymodel.BookListResponse as ShareChannelDelegate

class MayLikeBooksConfig: CacheConfig<Any>() {
    private val cacheEnabled = true
    private val keyPrefix = "HomeMayLikeBooksConfig"

    override fun ignoreCache(): Boolean {
        return !cacheEnabled
    }

    override fun isValid(data: Any): Boolean {
        // Any value other than the aliased BookListResponse stored under this key throws a
        // ClassCastException here.
        val hotBookBean = data as ShareChannelDelegate
        return hotBookBean.items.isNotEmpty()
    }

    override fun expiresTime(): Long {
        //一天的秒数
        return 1 * 24 * 60 * 60L
    }

    override fun cacheKey(): String {
        return keyPrefix
    }
}
