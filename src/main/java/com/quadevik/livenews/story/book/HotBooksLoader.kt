package com.quadevik.livenews.story.book

import app.books.config.HotBooksConfig
import com.quadevik.livenews.base.network.cache.cacheRequest
import kotlinx.coroutines.CoroutineScope
import storymodel.HotBookListRequest

/**
 * Loads page [page] of the most read books of [country]/[lang] (category [cateId], "" for all)
 * into the explore page's state: page 1 replaces the books, later pages are appended. The page
 * comes from the hot-book cache (HotBooksConfig, used when [manual] is set) while it is fresh,
 * else from the server, which refills the cache. A failed request leaves the books as they are
 * and marks the error. [state] is the state the request was made from.
 */
class HotBooksLoader(
    private val manual: Boolean,
    private val country: String,
    private val lang: String,
    private val cateId: String,
    private val page: Int,
    private val viewModel: HomeViewModel,
    private val state: HomeState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cacheRequest(HotBooksConfig(manual, country, lang, cateId, page), { data, _, _ ->
            if (data == null) {
                viewModel.setState(HotBooksErrorAction.instance)
            } else {
                viewModel.reduce {
                    copy(
                        books = if (this@HotBooksLoader.page <= 1) data.items else books + data.items,
                        page = this@HotBooksLoader.page,
                        hasMore = data.hasMore,
                        isRefreshing = false,
                        isError = false,
                    )
                }
            }
        }) { viewModel.bookHttpService().getHotBookList(HotBookListRequest(country, lang, cateId, page)) }
    }
}
