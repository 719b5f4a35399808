/*
 * Serves two roles chosen by kind: with 0 it is a reducer that stores tag in the state, and with
 * any other value it is a click callback that opens the tag detail route.
 */
package com.quadevik.livenews.discover.detail

import android.view.View
import router.buildPostcard
import com.quadevik.livenews.feed.export.data.NewsTag

class TagDetailEffect(
    private val kind: Int,
    private val tag: NewsTag
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p0 as TagDetailState
                return state.copy(newsTag = tag)
            }
            else -> {
                // The argument must be a View here, otherwise the cast throws; the tag travels to
                // the new screen as the "extra_tag" parcelable.
                p0 as View
                buildPostcard("/discover/detail")
                    .withParcelable("extra_tag", tag)
                    .navigation()
            }
        }
        return Unit
    }

}
