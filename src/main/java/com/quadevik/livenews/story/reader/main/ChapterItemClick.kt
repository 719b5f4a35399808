package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.main.MainCallback
import com.airbnb.mvrx.withState
import com.quadevik.livenews.story.export.data.Chapter

/** A chapter tapped in the table of contents (callers pass kind 1): the list closes and the chapter opens. */
class ChapterItemClick(private val fragment: BookReaderFragment, private val kind: Int) : (Chapter) -> Unit {
    override fun invoke(chapter: Chapter) {
        fragment.toggleChapterList()
        withState(fragment.viewModel, MainCallback(2, fragment, chapter))
    }
}
