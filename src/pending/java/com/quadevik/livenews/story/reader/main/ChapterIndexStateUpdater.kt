package com.quadevik.livenews.story.reader.main

/**
 * This reducer changes only chapterIndex and copies every other state field.
 */
class ChapterIndexStateUpdater(val chapterIndex: Int) : Function1<ReaderState, ReaderState> {
    override fun invoke(s: ReaderState): ReaderState = s.copy(chapterIndex = chapterIndex)
}
