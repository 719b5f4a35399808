package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.main.MainCallback
import android.widget.SeekBar
import com.airbnb.mvrx.withState

/**
 * The chapter seek bar: while dragging, the title of the chapter under the thumb is shown; on
 * release that chapter opens.
 */
class ChapterSeekBarListener(private val fragment: BookReaderFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        withState(fragment.viewModel) { state ->
            fragment.binding.layoutReadBottom.tvChapterSectionName.text =
                state.chapters?.firstOrNull { it.chapterIndex == progress }?.chapterTitle.orEmpty()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        withState(fragment.viewModel) { state ->
            state.chapters?.firstOrNull { it.chapterIndex == seekBar.progress }
                ?.let { MainCallback(2, fragment, it).invoke(state) }
        }
    }
}
