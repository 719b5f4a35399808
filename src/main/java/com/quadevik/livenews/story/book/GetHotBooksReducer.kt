/*
 * Wraps one hot-book request as a function of HomeState. The view model passes it to withState,
 * and it hands HotBooksLoader and the snapshot it receives to launchInViewModel, with
 * HotBooksErrorHandler as the error callback.
 */
package com.quadevik.livenews.story.book

import com.quadevik.livenews.base.launchInViewModel

class GetHotBooksReducer(
    private val viewModel: HomeViewModel,
    private val manual: Boolean,
    private val country: String, private val lang: String,
    private val cateId: String, private val page: Int,
) : (HomeState) -> Unit {
    override fun invoke(state: HomeState) {
        viewModel.launchInViewModel(
            error = HotBooksErrorHandler(viewModel),
            block = HotBooksLoader(
                manual = manual,
                country = country,
                lang = lang,
                cateId = cateId,
                page = page,
                viewModel = viewModel,
                state = state
            )
        )
    }
}
