package com.quadevik.livenews.base.network.cache.config

import app.feed.CategoryInfo
import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.Publisher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.quadevik.livenews.TestApp

@RunWith(RobolectricTestRunner::class)
class NewsListCacheConfigTest {
    @get:Rule val start = TestApp(withServer = false)

    private fun news(id: String, publisher: Publisher) = News(
        newsId = id, category = "world", title = "Title $id", imageUrl = null, publishTime = 0, orderTs = 0,
        orderId = "o$id", dealUrl = "", publisher = publisher
    )

    @Test
    fun aCachedPageReadsBackInItsOrderWithThePublishersLatestState() {
        val config = NewsListCacheConfig(3)
        val publisher = Publisher(5, 0, "", "", "Daily Post", 0)
        // the cache requests write and read on Dispatchers.IO (Room refuses the main thread)
        val written = runBlocking(Dispatchers.IO) {
            config.writeCache(CategoryInfo(listOf(news("b", publisher), news("a", publisher)), "r1", true, "n2"))
        }
        assertTrue(written)
        // the page's write time is what the cache requests compare with the config's expiry
        assertTrue(CacheManager.cachedAt(config.cacheKey()) > 0)
        // a follow toggled elsewhere is saved to the publisher cache and shows in the cached page
        com.quadevik.livenews.base.network.cache.PublisherCache.save(publisher.copy(followStatus = 1))

        val (read, page) = runBlocking(Dispatchers.IO) { config.cachedData() }

        assertTrue(read)
        assertEquals(listOf("b", "a"), page!!.items.map { (it as News).newsId })
        assertEquals("r1", page.recId)
        assertEquals("n2", page.nextId)
        assertEquals(1, (page.items[0] as News).publisher!!.followStatus)
    }
}
