package com.quadevik.livenews.feed.export.data

/** A hot search word. */
data class DiscoverTopic(val topic: String) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = newItem is DiscoverTopic && newItem.topic == topic
    override fun areContentsTheSame(newItem: DiffableItem) = this == newItem
}

/** The hot search words as one list item. */
data class DiscoverTopicList(val topics: List<DiscoverTopic>) : DiffableItem {
    override fun areContentsTheSame(newItem: DiffableItem) = this == newItem
}
