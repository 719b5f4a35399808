package com.quadevik.livenews.feed.export.data

/** A row of the article screen's lists, under the name RenderDetailFragment gives it. */
typealias FeedItem = DiffableItem
