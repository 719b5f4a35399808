/*
 * Forwards a clicked tag and its position to the Discover view model as a TagClick event.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.export.data.NewsTag

class TagClickListener(val fragment: DiscoverMainFragment) : (Int, NewsTag) -> Unit {
    override fun invoke(position: Int, tag: NewsTag) {
        fragment.viewModel().dispatch(
            DiscoverMainEvent.TagClick(position, tag)
        )
    }
}
