package discover

/**
 * The search page's hot words (SearchState.discoverTopics): a tap on one hands its topic to
 * [onTopicClick] (payment/payout/PayoutUiAction's last kind).
 */
class DiscoverTopicAdapter(val onTopicClick: (String) -> Unit)
