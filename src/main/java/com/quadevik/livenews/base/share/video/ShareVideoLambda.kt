package com.quadevik.livenews.base.share.video

import android.view.View
import com.quadevik.livenews.story.reader.main.BookReaderFragment

/**
 * Click callbacks by [kind]. Kind 13: the reader's contents button; an open settings panel closes
 * first, then the table of contents opens or closes.
 */
class ShareVideoLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as BookReaderFragment
                val bottom = fragment.binding.layoutReadBottom
                if (bottom.readTvSettingIv.isSelected) {
                    bottom.readSettingView.hideSetting(true)
                    bottom.readTvSettingIv.isSelected = false
                }
                fragment.toggleChapterList()
            }
        }
    }
}
