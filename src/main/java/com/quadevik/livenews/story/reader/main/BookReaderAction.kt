package com.quadevik.livenews.story.reader.main

import android.app.Activity
import com.quadevik.livenews.story.export.data.BookStory

/** What the reader screen asks its model to do. */
sealed class BookReaderAction {
    /** Open a book: [book] when the caller had it already, else it is fetched by [bookId]. */
    data class LoadBook(val book: BookStory?, val bookId: String, val recId: String) : BookReaderAction()

    /** Load the reader's own native ad. */
    data class LoadAd(val activity: Activity) : BookReaderAction()

    /** The book is known: fetch its chapter list. */
    data class BookLoaded(val book: BookStory) : BookReaderAction()

    /** The chapter list arrived: load [adCount] native ads for the pages of [categoryName]. */
    data class ChapterListLoaded(val adCount: Int, val categoryName: String) : BookReaderAction()

    /** Open the chapter the user last read (the first one for a new book). */
    data class LoadChapterText(val bookId: String) : BookReaderAction()

    /** Open the chapter at [chapterIndex]. */
    data class JumpToChapter(val bookId: String, val chapterIndex: Int) : BookReaderAction()

    /** Remember the chapter the user is at. */
    object SaveProgress : BookReaderAction()
}
