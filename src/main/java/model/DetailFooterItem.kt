package model

import com.quadevik.livenews.feed.export.data.DiffableItem

/** The end of the article screen's "more news" list. */
object DetailFooterItem : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = newItem === this

    override fun areContentsTheSame(newItem: DiffableItem) = newItem === this
}
