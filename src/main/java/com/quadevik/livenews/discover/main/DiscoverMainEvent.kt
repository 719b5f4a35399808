package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.export.data.NewsTag

/** What the Discover tab asks of its view model. */
sealed class DiscoverMainEvent {
    /** A tag of a section list was picked (the follow button). */
    data class TagPick(val position: Int, val tag: NewsTag) : DiscoverMainEvent()

    /** A tag row was tapped. */
    data class TagClick(val position: Int, val tag: NewsTag) : DiscoverMainEvent()

    /** A tag of the top lists was selected. */
    data class TagSelect(val position: Int, val tag: NewsTag) : DiscoverMainEvent()

    /**
     * Loads one part of the page: 1 the index (on refresh), 2 and 3 the parts asked for once the
     * list is scrolled past rows 2 and 5.
     */
    data class Request(val type: Int, val refresh: Boolean) : DiscoverMainEvent()

    /** The next page of the followed-tags feed. */
    data class LoadMore(val page: Int, val manual: Boolean) : DiscoverMainEvent()
}
