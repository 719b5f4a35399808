package com.quadevik.livenews.story.reader.main

import android.view.View

/** Opens or closes the reader's settings panel (callers pass kind 0); the table of contents closes first. */
class SettingClick(private val fragment: BookReaderFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val bottom = fragment.binding.layoutReadBottom
        if (bottom.readSettingView.visibility == View.VISIBLE) {
            bottom.readSettingView.hideSetting(true)
            bottom.readTvSettingIv.isSelected = false
            return
        }
        if (bottom.chapterView.visibility == View.VISIBLE) fragment.toggleChapterList()
        bottom.readSettingView.onChange = fragment.onSettingChanged
        bottom.readSettingView.showSetting()
        bottom.readTvSettingIv.isSelected = true
    }
}
