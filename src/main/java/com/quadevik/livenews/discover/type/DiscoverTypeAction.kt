package com.quadevik.livenews.discover.type

import com.quadevik.livenews.feed.export.data.NewsTag

/** What the tags-by-type page asks of its view model. */
sealed class DiscoverTypeAction {
    /** Shows the tags of [tagType] (one of NewsTagType), loading them when none are kept. */
    data class SelectType(val tagType: Int) : DiscoverTypeAction()

    /** The first page again ([refresh]) or the next page of the shown type. */
    data class DiscoverTypeSelected(val refresh: Boolean) : DiscoverTypeAction()

    /** [tag]'s follow changed on the server: the lists show it as it is now. */
    data class UpdateTag(val tag: NewsTag) : DiscoverTypeAction()
}
