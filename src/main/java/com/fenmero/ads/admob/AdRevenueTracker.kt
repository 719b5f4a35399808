package com.fenmero.ads.admob

/**
 * The ad revenue earned while one article is open: [revenue] is reset as the page opens, grows with
 * each paid ad event, and is added to [total] when the page goes ([flush]).
 */
object AdRevenueTracker {
    @Volatile
    var revenue = 0.0

    /** All revenue of the pages closed so far. */
    @Volatile
    var total = 0.0
        private set

    /** A page opened: its count starts at [revenue]. */
    fun update() {
        pageStart = revenue
    }

    @Volatile
    private var pageStart = 0.0

    fun flush() {
        total += revenue - pageStart
        revenue = 0.0
        pageStart = 0.0
    }
}
