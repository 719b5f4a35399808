package com.quadevik.livenews.feed.export.data

interface DiffableItem {
    fun getUniqueId(): String
    /**
     * Returns null unless overridden, meaning no change payload is supplied.
     */
    fun getChangePayload(newItem: DiffableItem): Any? = null
    fun areItemsTheSame(newItem: DiffableItem?): Boolean
    fun areContentsTheSame(newItem: DiffableItem?): Boolean
}
