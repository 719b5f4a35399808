package model

import com.quadevik.livenews.feed.export.data.DiffableItem

/** A titled section of the article screen. */
data class DetailSectionItem(val title: String) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = newItem is DetailSectionItem && newItem.title == title

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
