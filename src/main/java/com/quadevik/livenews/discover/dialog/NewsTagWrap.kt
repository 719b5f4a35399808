/*
 * Wraps a NewsTag with a mutable checked flag so it can sit in the diffing adapter. Two wrappers
 * have equal contents only when the tag id and the checked flag both match. The change payload is
 * a Bundle that carries the new "isChecked" value only when that flag differs, and is empty
 * otherwise.
 */
package com.quadevik.livenews.discover.dialog

import android.os.Bundle
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.NewsTag

data class NewsTagWrap(
    val newsTag: NewsTag,

    var isChecked: Boolean = false
) : DiffableItem {
    override val uniqueId: String
        get() = super.uniqueId

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is NewsTagWrap) {
            return false
        }
        val itemTheSame = newItem.newsTag.id == this.newsTag.id
        val checkTheSame = newItem.isChecked == this.isChecked
        return itemTheSame && checkTheSame
    }

    override fun getChangePayload(newItem: DiffableItem): Any? {
        if (newItem !is NewsTagWrap) {
            return null
        }
        return Bundle().also { bundle ->
            if (newItem.isChecked != this.isChecked) {
                bundle.putBoolean("isChecked", newItem.isChecked)
            }
        }
    }
}
