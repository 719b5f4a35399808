package com.quadevik.livenews.task.welfare

import app.binding.welfare.FragmentWelfareBinding
import kotlin.jvm.internal.Ref

/**
 * Posted after the reading section's layout: the progress line ([readTime] of the day's reading
 * tasks done) takes that share of the section's width.
 */
class WelfareRunnable(
    private val fragment: WelfareFragment,
    private val state: WelfareState,
    private val readTime: Ref.IntRef,
) : Runnable {
    override fun run() {
        val section = (fragment.binding as FragmentWelfareBinding).readingSection
        section.loadingView.layoutParams = section.loadingView.layoutParams.apply {
            width = section.readingRoot.width * readTime.element / state.readingTasks.size
        }
    }
}
