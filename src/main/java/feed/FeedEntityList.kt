package feed

import com.quadevik.livenews.feed.export.data.FeedEntity

/** The ids of a cached list, in order; each item is cached on its own under its id. */
data class FeedEntityList(var items: List<FeedEntity>)
