/*
 * A "story_read" stat event whose action is fixed at construction and returned by getAction. Each
 * ValueHolder names one field, such as book_id or duration, that can be filled in.
 */
package com.quadevik.livenews.story.reader.stats

import app.report.StatAction
import app.report.StatEvent

/** The reader's loading stages (with their duration in ms) and chapter jumps. */
class StoryReadStatEvent(private val action: Action) : StatEvent("story_read") {
    override fun getAction(): StatAction = action

    val bookId = ValueHolder("book_id")

    val bookName = ValueHolder("book_name")

    val chapterCount = ValueHolder("chapter_count")

    val chapterIndex = ValueHolder("chapter_index")

    val duration = ValueHolder("duration")

    /**
     * There are seven actions: a success and an error for each of the three loading stages (book,
     * chapter list, chapter text), plus chapter progress changed. Each carries the string it is
     * reported under.
     */
    enum class Action(override val value: String) : StatAction {
        LOAD_BOOK_SUCCESS("load_book_success"),
        LOAD_BOOK_ERROR("load_book_error"),
        LOAD_CHAPTER_LIST_SUCCESS("load_chapter_list_success"),
        LOAD_CHAPTER_LIST_ERROR("load_chapter_list_error"),
        LOAD_CHAPTER_TEXT_SUCCESS("load_chapter_text_success"),
        LOAD_CHAPTER_TEXT_ERROR("load_chapter_text_error"),
        CHAPTER_PROGRESS_CHANGED("chapter_progress_changed"),
    }
}
