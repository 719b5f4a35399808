package com.quadevik.livenews.story.reader.main

import app.settings.PaymentStore
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.stats.StoryReadStatEvent

/**
 * Opens [chapter] from the reader's controls (previous/next, seek bar, contents), with the reader's
 * state. Until the book is unlocked only the free chapters and the first locked one can be
 * reached: a later chapter opens the first locked chapter, whose first page shows the lock.
 * (The same rule stands as kind 2 of main.MainCallback, which waits in src/pending.)
 */
class ChapterJump(private val fragment: BookReaderFragment, private val chapter: Chapter) : (BookReaderState) -> Unit {
    override fun invoke(state: BookReaderState) {
        val chapters = state.chapters.orEmpty()
        var chapterIndex = if (PaymentStore(fragment.bookId).isPayed) chapters.size - 1 else chapters.count { it.isVip < 1 }
        if (chapter.chapterIndex < chapterIndex) chapterIndex = chapter.chapterIndex
        if (chapterIndex < 0) return
        fragment.viewModel.dispatch(BookReaderAction.JumpToChapter(fragment.bookId, chapterIndex))
        val event = StoryReadStatEvent(StoryReadStatEvent.Action.CHAPTER_PROGRESS_CHANGED)
        event.bookId.set(fragment.bookId)
        event.bookName.set(state.book?.name)
        event.chapterIndex.set(chapterIndex)
        event.report()
    }
}
