package com.quadevik.livenews.story.book

/** The hot-book request failed: the explore page leaves its refreshing state and shows the error. */
class HotBooksErrorAction private constructor() : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState = state.copy(isRefreshing = false, isError = true)

    companion object {
        val instance = HotBooksErrorAction()
    }
}
