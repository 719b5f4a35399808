/*
 * Section header item identified only by its tag type. Two headers have equal contents when their
 * type values match, while identity and change payload fall back to the DiffableItem defaults.
 */
package com.quadevik.livenews.discover.dialog

import com.quadevik.livenews.feed.export.data.DiffableItem

data class TitleTag(
    val type: Int
) : DiffableItem {

    override val uniqueId: String
        get() = super.uniqueId

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is TitleTag) {
            return false
        }
        return newItem.type == this.type
    }

    override fun getChangePayload(newItem: DiffableItem): Any? {
        return super.getChangePayload(newItem)
    }
}
