/*
 * Opens the chapter whose chapterIndex is one below the current chapter's, through MainCallback
 * kind 2 like the other chapter jumps.
 */
package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.main.MainCallback
import com.airbnb.mvrx.withState

/** The reader's "previous chapter" (callers pass kind 1). */
class PreChapterClick(private val fragment: BookReaderFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        withState(fragment.viewModel) { state ->
            val current = state.currentChapter ?: return@withState
            // The lookup is by chapterIndex, not list position; on the first chapter, or with no
            // chapter list, nothing opens.
            state.chapters?.firstOrNull { it.chapterIndex == current.chapterIndex - 1 }
                ?.let { MainCallback(2, fragment, it).invoke(state) }
        }
    }
}
