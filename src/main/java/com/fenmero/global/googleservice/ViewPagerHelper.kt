package com.fenmero.global.googleservice

import androidx.viewpager2.widget.ViewPager2

/** Set-up of the app's pagers. */
object ViewPagerHelper {
    /** Keeps [limit] pages on each side of the current one alive. */
    fun configure(viewPager: ViewPager2, limit: Int) {
        viewPager.offscreenPageLimit = limit
    }
}
