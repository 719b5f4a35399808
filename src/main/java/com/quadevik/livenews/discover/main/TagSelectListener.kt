/*
 * Forwards a selected tag and its position to the Discover view model as a TagSelect event, which
 * is separate from the TagClick event sent by TagClickListener.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.export.data.NewsTag

class TagSelectListener(val fragment: DiscoverMainFragment) : (Int, NewsTag) -> Unit {
    override fun invoke(position: Int, tag: NewsTag) {
        fragment.viewModel().dispatch(
            DiscoverMainEvent.TagSelect(
                position,
                tag
            )
        )
    }
}
