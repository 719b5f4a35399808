package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.feed.delegate.DelegateClickHandler
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText

/**
 * A chapter's text came from the server: it is laid out as pages (scrolled to [startOffset]) and
 * the neighbouring chapters are fetched ahead. [state] is the state the load started from.
 */
class ChapterLoadCallback(
    private val model: BookReaderModel,
    private val chapter: Chapter,
    private val startOffset: Int,
    private val payed: Boolean,
    private val forceReload: Boolean,
    private val bookId: String,
    private val state: BookReaderState,
) : (ChapterText) -> Unit {
    override fun invoke(text: ChapterText) {
        model.showChapterText(chapter, text, startOffset, payed, forceReload)
        model.withState(DelegateClickHandler(chapter, 1, bookId, model))
    }
}
