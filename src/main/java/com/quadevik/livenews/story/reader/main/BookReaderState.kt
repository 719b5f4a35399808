package com.quadevik.livenews.story.reader.main

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.Chapter
import page.StoryPage

/**
 * The reader's state. [pages] is the laid-out book (headers and text pages of the loaded
 * chapters, placeholders for the others), [pageIndex] the position to scroll to after a chapter
 * was opened, [currentChapter] the chapter last opened. [chapterIndex] is the chapter the reader
 * is at. The three error flags tell which loading stage failed. [relatedBooks] follow the end of
 * the book.
 */
data class BookReaderState(
    val book: BookStory? = null,
    val chapters: List<Chapter>? = null,
    val chaptersLoaded: Boolean = false,
    val currentChapter: Chapter? = null,
    val chapterIndex: Int = 0,
    val pages: List<StoryPage> = emptyList(),
    val pageIndex: Int? = null,
    val nativeAds: List<NativeAd> = emptyList(),
    val adData: NativeAd? = null,
    val collected: Boolean = false,
    val relatedBooks: List<BookStory> = emptyList(),
    val showMenu: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val bookInfoError: Boolean = false,
    val chapterListError: Boolean = false,
    val chapterOpenError: Boolean = false,
) : MavericksState
