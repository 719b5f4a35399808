package com.quadevik.livenews.feed.category

/** What the home feed's screens ask of [HomeFeedViewModel.handleEvent]. */
sealed class CategoryEvents {
    /** Loads the server's channels (v1/feed/category, cached) into the state's categoryList. */
    object FetchCategories : CategoryEvents()

    /** The next page of the For you tab after [cursor]. */
    data class LoadRecommend(val cursor: String, val page: Int, val refresh: Boolean) : CategoryEvents()

    /** The next page of the channel [cateId] after [cursor]. */
    data class LoadCategory(val cursor: String, val cateId: Int, val page: Int, val more: Boolean) : CategoryEvents()
}
