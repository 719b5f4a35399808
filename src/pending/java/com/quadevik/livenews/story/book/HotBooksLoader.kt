package com.quadevik.livenews.story.book

import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import storymodel.HotBookListRequest

/**
 * Loads page [page] of the most read books of [country]/[lang] (category [cateId], "" for all)
 * into the explore page's state: page 1 replaces the books, later pages are appended. A failed
 * request leaves the books as they are and marks the error. [manual] tells a user's refresh from
 * the first load; [state] is the state the request was made from.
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
        val result = viewModel.bookHttpService().getHotBookList(HotBookListRequest(country, lang, cateId, page))
        val data = (result as? Result2.Success)?.value?.data
        if (data == null) {
            viewModel.setState(HotBooksErrorAction.instance)
            return
        }
        viewModel.reduce {
            copy(
                books = if (page <= 1) data.items else books + data.items,
                page = page,
                hasMore = data.hasMore,
                isRefreshing = false,
                isError = false,
            )
        }
    }
}
