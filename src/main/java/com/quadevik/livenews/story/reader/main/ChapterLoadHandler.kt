/*
 * Opens a chapter once the chapter list is in state and does nothing while chapters is null.
 * Chapter text from the local database is shown at once and followed by DelegateClickHandler;
 * otherwise the model loads it, with ChapterLoadCallback and ChapterLoadErrorCallback receiving
 * the outcome.
 */
package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.feed.category.CategoryAction
import com.quadevik.livenews.feed.delegate.DelegateClickHandler
import com.quadevik.livenews.story.export.data.Chapter
import app.db.LanguageDatabase
import app.settings.PaymentStore

class ChapterLoadHandler(
    val model: BookReaderModel,
    val bookId: String,
    val chapter: Chapter,
    val startOffset: Int,
    val forceReload: Boolean,
) : Function1<BookReaderState, Unit> {
    override fun invoke(s: BookReaderState) {
        val cur = s
        val cached = cur.chapters
        if (cached != null) {
            model.setState(CategoryAction(2))
            val text = LanguageDatabase.chapterTextSource().getChapterText(bookId, chapter.chapterId)
            // The payment status for bookId is read once and passed along both paths.
            val a = PaymentStore(bookId).isPayed
            text?.chapterIndex
            text?.chapterId
            if (text != null) {
                model.showChapterText(chapter, text, startOffset, a, forceReload)
                model.withState(DelegateClickHandler(chapter, 1, bookId, model))
            } else {
                model.loadChapterText(bookId, chapter, ChapterLoadCallback(model, chapter, startOffset, a, forceReload, bookId, cur), ChapterLoadErrorCallback(model, 0))
            }
        }
    }
}
