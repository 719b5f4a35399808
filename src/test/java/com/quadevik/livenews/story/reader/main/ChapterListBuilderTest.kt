/*
 * Checks how ChapterListBuilder lays out the reader's pages when the first locked chapter (isVip =
 * 1) is opened, once unpaid and once paid. pagesAfterOpening builds a BookReaderState over the
 * four chapters and hands it to a BookReaderModel. It then runs the builder on that same state and
 * waits for the model's next state. Each resulting page is reduced to "H" or "P" plus its chapter
 * id, so whole layouts compare as short string lists.
 */
package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import com.quadevik.livenews.TestApp

/** Runs once BookReaderModel is in the build (it waits for the HTTP client, the database and the feed's callbacks). */
@RunWith(RobolectricTestRunner::class)
class ChapterListBuilderTest {
    @get:Rule val start = TestApp(withServer = false)
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Chapters 0 and 1 are free and chapters 2 and 3 are locked, all in book "b", so chapters[2]
     * is the first locked one.
     */
    private val chapters = listOf(
        Chapter("b-0", "b", chapterIndex = 0),
        Chapter("b-1", "b", chapterIndex = 1),
        Chapter("b-2", "b", chapterIndex = 2, isVip = 1),
        Chapter("b-3", "b", chapterIndex = 3, isVip = 1),
    )

    private fun pagesAfterOpening(chapter: Chapter, payed: Boolean): List<String> {
        val state = BookReaderState(chapters = chapters)
        val model = BookReaderModel(state)
        // Every chapter gets the same one-sentence text, and the expectations below hold one "P"
        // page per chapter.
        val text = ChapterText(chapter.chapterId, "b", chapter.chapterIndex, isVip = chapter.isVip, chapterText = "Once upon a time.")
        // The builder's result is not returned. It reaches the model, and awaitState suspends
        // until the model publishes the new state.
        ChapterListBuilder(text, -1, true, payed, chapter, model).invoke(state)
        return runBlocking { model.awaitState() }.pages.map { (if (it.isHeader) "H " else "P ") + it.chapterId }
    }

    @Test
    fun onlyTheFirstLockedChapterShowsItsTitleAndFirstPageUntilTheBookIsPaid() {
        assertEquals(
            listOf("H b-0", "P b-0", "H b-1", "P b-1", "H b-2", "P b-2"),
            pagesAfterOpening(chapters[2], payed = false),
        )
        // Paid, the list runs on through chapter 3 and ends with a header whose chapter id is
        // "-1".
        val paid = pagesAfterOpening(chapters[2], payed = true)
        assertEquals(listOf("H b-0", "P b-0", "H b-1", "P b-1", "H b-2", "P b-2", "H b-3", "P b-3", "H -1"), paid)
    }
}
