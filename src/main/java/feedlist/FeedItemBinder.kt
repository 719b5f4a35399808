package feedlist

/**
 * The row binder of a list of [feeddata.FeedItemHolder]: a tap on a row hands the row's data to
 * [onItemClick] (discover.main.DiscoverSideEffect2's last kind). Only the member its callers use.
 */
class FeedItemBinder(val onItemClick: (Any?) -> Unit)
