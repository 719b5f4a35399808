package com.quadevik.livenews.discover.detail

/** Ends a load of the tag's news: [isError] when it failed. */
class TagNewsListFromServer(private val isError: Boolean) : (TagDetailState) -> TagDetailState {
    override fun invoke(state: TagDetailState): TagDetailState = state.copy(isRequesting = false, isError = isError)
}
