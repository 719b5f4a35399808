package com.quadevik.livenews.feed.detail

/** How the reader shows an article: its parsed content, or the original page ([BROWSER_MODE]). */
enum class ReadMode(val mode: Int) {
    NORMAL_MODE(0),
    BROWSER_MODE(1),
}
