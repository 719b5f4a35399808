/*
 * Lazily requests Discover sections 2 and 3 once the first fully visible item passes position 2 or
 * 5. Flags in loadedFlags make each request fire once until a refresh clears them.
 */
package com.quadevik.livenews.discover.main

import app.scroll.EndlessScrollListener

class DiscoverScrollListener(val fragment: DiscoverMainFragment) : EndlessScrollListener() {
    override fun onFirstCompletelyVisible(position: Int) {
        with(fragment) {
            if (position > 2 && !loadedFlags[0]!!) {
                loadedFlags.put(0, true)
                viewModel().dispatch(DiscoverMainEvent.Request(2, false))
            }
            if (position > 5 && !loadedFlags[1]!!) {
                loadedFlags.put(1, true)
                viewModel().dispatch(DiscoverMainEvent.Request(3, false))
            }
        }
    }
}
