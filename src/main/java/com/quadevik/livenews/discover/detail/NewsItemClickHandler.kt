package com.quadevik.livenews.discover.detail

import app.discover.ui2.DiscoverTopMediasDelegate
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * kind selects the path: 1 treats owner as DiscoverMainFragment, 0 as TagDetailFragment, anything
 * else as DiscoverTopMediasDelegate. A mismatched owner or item type throws ClassCastException.
 */
class NewsItemClickHandler(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(slotId: Any?, item: Any?): Any? {
        // slotId must be a non-null Int on every path, though only the last branch uses it as the
        // position.
        val position = slotId as Int
        when (kind) {
            // kinds 1 (DiscoverMainFragment) and 0 (TagDetailFragment) pick a news row binder from the fragment's
            // newsItemBinders, which the built fragments don't have (they register their row delegates directly):
            // left out of the built copy, see README.

            else -> {
                val newsTag = item as NewsTag
                with(owner as DiscoverTopMediasDelegate) {
                    // Nothing runs when mainAdapter is null; the call returns Unit either way.
                    mainAdapter?.invoke(position, newsTag)
                }
            }
        }
        return Unit
    }
}
