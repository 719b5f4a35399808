/*
 * Replaces one entry of the top media list with a tag and passes the new list to the view model as
 * a reducer built from DiscoverActionLambda with argument 5.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.feed.export.data.NewsTag

class DiscoverTopMediaUpdater(
    private val index: Int,
    private val tag: NewsTag,
    private val viewModel: DiscoverFragment
) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val h = o1 as DiscoverState
        // Nothing is reduced when topMedias is null, and index must lie within the list or set
        // throws.
        val c: DiscoverTopMedias = h.topMedias ?: return Unit
        val list = ArrayList<Any?>()
        list.addAll(c.list)
        list.set(index, tag)
        @Suppress("UNCHECKED_CAST")
        val f = DiscoverActionLambda(list, 5) as DiscoverState.() -> DiscoverState
        viewModel.reduce(f)
        return Unit
    }
}
