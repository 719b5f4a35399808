package com.quadevik.livenews.feed.detail

/** The reader's "continue reading" fold: HIDE keeps the article cut, SHOW opens it whole. */
enum class ContinueReadingState(val state: Int) {
    HIDE(0),
    SHOW(1),
}
