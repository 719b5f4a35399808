package feeddata

/** One row of a [feedlist.FeedItemBinder] list, holding the row's [data]. */
class FeedItemHolder(val data: Any?)
