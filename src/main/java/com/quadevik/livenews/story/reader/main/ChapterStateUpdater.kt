/*
 * Reducer that installs the built page list and current chapter, setting pageIndex to
 * chapterPosition only with showDebug and to null otherwise; chapterRef is read when the reducer
 * runs.
 */
package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.story.export.data.Chapter
import page.StoryPage
import kotlin.jvm.internal.Ref

class ChapterStateUpdater(
    val chapterRef: Ref.ObjectRef<Chapter?>,
    val showDebug: Boolean,
    val chapterPosition: Int,
    val items: ArrayList<StoryPage>,
) : Function1<BookReaderState, BookReaderState> {
    override fun invoke(s: BookReaderState): BookReaderState = s.copy(
        currentChapter = chapterRef.element,
        pageIndex = if (showDebug) chapterPosition else null,
        pages = items,
    )
}
