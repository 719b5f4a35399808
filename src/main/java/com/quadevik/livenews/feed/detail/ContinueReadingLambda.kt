/*
 * Reports a continue-reading click for the fragment's news, then flips the fragment's
 * continue-reading state and hands the new value back to the fragment to apply.
 */
package com.quadevik.livenews.feed.detail

import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.feed.stat.NewsDetailActionStatEvent
import databinding.FragmentRenderDetailBinding
import app.viewutils.hide

/** 上报点击并切换“继续阅读”的展开状态 */
internal fun toggleContinueReading(fragment: RenderDetailFragment) {
    val stat = NewsDetailActionStatEvent(CommonEventValue.Action.CLICK)
        .apply {
            btn.set(NewsDetailActionStatEvent.Btn.CONTINUE_READING)
            newsId.set(fragment.newsId)
            report()
        }
    // From HIDE the button is hidden and the state moves to SHOW; any other value moves back to
    // HIDE.
    if (fragment.continueReadingState == ContinueReadingState.HIDE.state) {
        (fragment.binding!! as FragmentRenderDetailBinding).continueReadingBtn.hide()
        fragment.continueReadingState = ContinueReadingState.SHOW.state
    } else {
        fragment.continueReadingState = ContinueReadingState.HIDE.state
    }
    fragment.updateContinueReadingState(fragment.continueReadingState)
}

internal fun onRenderDetailClick(fragment: RenderDetailFragment) {
    fragment.loadNews()
}
