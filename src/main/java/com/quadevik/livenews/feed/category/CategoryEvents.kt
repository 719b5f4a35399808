package com.quadevik.livenews.feed.category

/** What the home feed's screens ask of [HomeFeedViewModel.handleEvent]. */
sealed class CategoryEvents {
    /** Loads the server's channels (v1/feed/category, cached) into the state's categoryList. */
    object FetchCategories : CategoryEvents()
}
