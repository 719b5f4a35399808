/*
 * A single Runnable class covers both jobs. The constructor chosen sets kind to 0 with the
 * fragment as target, or to 1 with the task, and run casts target back according to kind.
 */
package com.quadevik.livenews.video.category

import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import deferred.DeferredTask

/** Either matches the list height to the refresh layout of a fragment, or executes a [DeferredTask]. */
class LayoutHeightRunnable private constructor(private val kind: Int, private val target: Any) : Runnable {

    constructor(view: FeedbackRecyclerView, fragment: VideoCategoryListFragment) : this(0, fragment)

    constructor(target: DeferredTask) : this(1, target)

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as VideoCategoryListFragment
                // The heights are read when run executes, not when the runnable is built.
                VideoCategoryListFragment.requireBinding(fragment).recyclerView.layoutParams.height =
                    VideoCategoryListFragment.requireBinding(fragment).refreshLayout.height
            }
            else -> (target as DeferredTask).execute()
        }
    }
}
