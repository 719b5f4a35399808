/*
 * Sets every news item's publisher followStatus to 1 or 0 from flag, leaving a null publisher as
 * null, then hands the rebuilt list to TagNewsListUpdater.
 */
package com.quadevik.livenews.discover.detail

class NewsReadReducer(
    private val viewModel: TagDetailViewModel,
    private val flag: Boolean
) : (TagDetailState) -> Unit {

    override fun invoke(state: TagDetailState) {
        val list = state.newsList.map {
            it.copy(
                recId = it.recId,
                publisher = it.publisher?.copy(followStatus = if (flag) 1 else 0)
            )
        }
        // The reducer also sets the tag's own status to the same 1 or 0, so the tag and its
        // publishers change in one state update.
        viewModel.setState(TagNewsListUpdater(state, flag, list))
    }

}
