/*
 * Routes list callbacks by kind. For two arguments, kind 0 sends a tag pick to the Discover view
 * model, kind 1 asks the feed view model for a video list that depends on the video's source, and
 * any other kind forwards to the top-medias delegate's adapter callback. For one argument, it
 * builds a new Discover state holding the target's tags.
 */
package com.quadevik.livenews.discover.main

import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import app.discover.ui2.DiscoverTopMediasDelegate
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.video.export.data.SourceType
import com.quadevik.livenews.video.export.data.Video

// Several (position, item) callbacks sharing one class; kind selects the body.
class DiscoverActionLambda(val target: Any?, val kind: Int) : (Any?, Any?) -> Any?, (Any?) -> Any? {
    /** Kind 5 (DiscoverTopMediaUpdater's reducer): the Discover state with [target] as its top medias. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any? = (state as DiscoverState).copy(topMedias = DiscoverTopMedias(target as List<NewsTag>))

    /**
     * Both arguments arrive untyped and are cast per kind, so a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(position: Any?, item: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as DiscoverMainFragment).viewModel().dispatch(
                    DiscoverMainEvent.TagPick(position as Int, item as NewsTag)
                )
                // Returns Unit explicitly so this branch yields a value of the Any? result type.
                Unit
            }

            // Unlike the other branches, the result here is whatever the view model call returns.
            1 -> {
                // Only checks that position is an Int, and the value is not used.
                position as Int
                val video = item as Video
                // A YouTube source type, compared by its type value, picks youtubeVideos; any
                // other source picks videos.
                if (video.sourceType == SourceType.YOUTUBE.type) {
                    (target as HomeFeedCategoryListFragment).viewModel.youtubeVideos()
                } else {
                    (target as HomeFeedCategoryListFragment).viewModel.videos()
                }
            }
            else -> {
                (target as DiscoverTopMediasDelegate).mainAdapter.invoke(
                    position as Int, item as NewsTag
                )
                // The delegate's callback result is dropped and Unit is returned instead.
                Unit
            }
        }
    }
}
