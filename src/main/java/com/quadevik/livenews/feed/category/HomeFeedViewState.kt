package com.quadevik.livenews.feed.category

/** The state of the home feed's view models: one class, [HomeFeedState], under the name some callers use. */
typealias HomeFeedViewState = HomeFeedState
