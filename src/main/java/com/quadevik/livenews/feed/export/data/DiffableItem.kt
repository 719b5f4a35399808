package com.quadevik.livenews.feed.export.data

interface DiffableItem {
    val uniqueId: String get() = ""
    /**
     * Returns null unless overridden, meaning no change payload is supplied.
     */
    fun getChangePayload(newItem: DiffableItem): Any? = null
    /**
     * Unless overridden, [newItem] is the same entry when it is of the same class with the same [uniqueId]
     * (a News: its newsId), so a list submitted anew keeps the rows that stay, and the place they are shown at.
     */
    fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem.javaClass == javaClass && newItem.uniqueId == uniqueId
    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
