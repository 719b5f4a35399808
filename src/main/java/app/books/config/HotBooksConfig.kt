/*
 * Cache settings for the hot-books list response. Caching can be switched off per instance, the
 * expiry is one day (86400 seconds), and the key keeps country, language, version and category
 * apart.
 */
package app.books.config

import com.quadevik.livenews.base.network.cache.config.CacheConfig
import storymodel.BookListResponse as ShareChannelDelegate

class HotBooksConfig(
    private val cacheEnabled: Boolean,
    private val country: String,
    private val lang: String,
    private val cateId: String,
    private val version: Int
): CacheConfig<ShareChannelDelegate>() {
    private val keyPrefix = "HomeHotBooksConfig"

    override fun ignoreCache(): Boolean {
        return !cacheEnabled
    }

    override fun expiresTime(): Long {
        //一天的秒数
        return 1 * 24 * 60 * 60L
    }

    override fun cacheKey(): String {
        // With country "us", lang "en", version 3 and cateId "7", the key is
        // "HomeHotBooksConfig_us_en_3_7"; note that version comes before cateId.
        return "$keyPrefix" + "_$country" + "_$lang" + "_$version" + "_$cateId"
    }
}
