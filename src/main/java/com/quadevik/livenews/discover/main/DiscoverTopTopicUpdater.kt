/*
 * Same shape as the media updater but for topTopics: copies the topic list, puts the tag at index
 * and reduces with a ListActionLambda built from the list and 5.
 */
package com.quadevik.livenews.discover.main

import app.ui.callbacks.DiscoverActionHandler as ListActionLambda
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.feed.export.data.NewsTag

class DiscoverTopTopicUpdater(
    private val index: Int,
    private val tag: NewsTag,
    private val viewModel: DiscoverFragment
) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val h = o1 as DiscoverState
        // A null topTopics leaves the state unchanged, and an index outside the copied list makes
        // set throw IndexOutOfBoundsException.
        val d: DiscoverTopTopics = h.topTopics ?: return Unit
        val list = ArrayList<Any?>()
        list.addAll(d.list)
        list.set(index, tag)
        @Suppress("UNCHECKED_CAST")
        val t = ListActionLambda(list, 5) as DiscoverState.() -> DiscoverState
        viewModel.reduce(t)
        return Unit
    }
}
