/*
 * Reducer that copies a HomeFeedState with the given feeds, page and finish flag, takes recId,
 * hasMore and nextId from the category, and marks the data as changed.
 */
package com.quadevik.livenews.feed.category

import com.quadevik.livenews.feed.export.data.DiffableItem
import app.feed.CategoryInfo

class HomeFeedCategoryStateUpdater(
    private val category: CategoryInfo,
    private val feeds: ArrayList<DiffableItem>,
    private val page: Int,
    private val isFinish: Boolean
) : Function1<Any?, Any?> {
    override fun invoke(s: Any?): Any? {
        // A state that is not a HomeFeedState throws ClassCastException here.
        return (s as HomeFeedState).copy(
            feeds = (feeds),
            page = (page),
            recId = (category.recId()),
            hasMore = (category.hasMore()),
            nextId = (category.nextId()),
            isFinish = (isFinish),
            isDataChanged = true
        )
    }
}
