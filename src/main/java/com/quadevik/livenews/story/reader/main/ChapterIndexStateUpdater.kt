/*
 * State reducer that replaces only chapterIndex and keeps every other BookReaderState field as it
 * is.
 */
package com.quadevik.livenews.story.reader.main

class ChapterIndexStateUpdater(val chapterIndex: Int) : Function1<BookReaderState, BookReaderState> {
    override fun invoke(s: BookReaderState): BookReaderState = s.copy(chapterIndex = chapterIndex)
}
