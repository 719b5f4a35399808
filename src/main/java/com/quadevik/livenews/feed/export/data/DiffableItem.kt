package com.quadevik.livenews.feed.export.data

interface DiffableItem {
    val uniqueId: String get() = ""
    /**
     * Returns null unless overridden, meaning no change payload is supplied.
     */
    fun getChangePayload(newItem: DiffableItem): Any? = null
    /**
     * False unless overridden: an item is then never taken for the item that replaces it.
     */
    fun areItemsTheSame(newItem: DiffableItem): Boolean = false
    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
