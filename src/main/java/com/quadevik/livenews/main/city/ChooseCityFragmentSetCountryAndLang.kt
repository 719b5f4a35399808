/*
 * Asks the feed service to run its startup initialisation again.
 */
package com.quadevik.livenews.main.city

import app.tab.TabRegistry

internal suspend fun loadFeedCountry() {
    TabRegistry.feedService.initFeedStartup()
}
