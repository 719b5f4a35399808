/*
 * Handles a failed feed request by calling updateFeedList again on the view model for the same
 * page, page size and timestamp, passing in the feeds already held in feedState.
 */
package com.quadevik.livenews.feed.category

class FeedListRetryHandler(
    private val page: Int,
    private val pageSize: Int,
    private val cacheFlags: Int,
    private val timestamp: Long,
    private val viewModel: HomeFeedViewModel,
    private val feedState: HomeFeedViewState,
    refresh: Boolean
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.toString()
        viewModel.updateFeedList("feed_list", page, pageSize, timestamp, true, true, null, feedState.feeds, cacheFlags)
    }
}
