/*
 * Builds functions that callers apply later. SearchStateReducer gives a state transformer that
 * changes only the search text. chaptersByBookIdQuery gives a function that runs a Chapter query
 * on a supplied connection.
 */
package com.quadevik.livenews.feed.search.list.video
import viewholder.fragmentBinding

import androidx.room.util.getColumnIndexOrThrow
import com.quadevik.livenews.story.export.data.Chapter
import androidx.sqlite.SQLiteConnection as StatementPreparer

/**
 * Only search changes. Results, paging fields and isRequest keep their values, so a new query
 * still needs a Search action to fetch results.
 */
fun SearchStateReducer(search: String): SearchVideoListState.() -> SearchVideoListState = {
    this.copy(search = search)
}

// Reads all chapters of a book, ordered by chapterSort.
fun chaptersByBookIdQuery(bookId: String): (StatementPreparer) -> List<Chapter> = { connection ->
    val statement = connection.prepare("SELECT * FROM Chapter WHERE bookId=?  ORDER BY chapterSort ASC")
    try {
        // Bind indexes start at 1, matching the single ? placeholder.
        statement.bindText(1, bookId)
        // Column positions are looked up by name once, before stepping, so a missing column throws
        // here rather than per row.
        val chapterIdIndex = getColumnIndexOrThrow(statement, "chapterId")
        val bookIdIndex = getColumnIndexOrThrow(statement, "bookId")
        val chapterIndexIndex = getColumnIndexOrThrow(statement, "chapterIndex")
        val chapterSortIndex = getColumnIndexOrThrow(statement, "chapterSort")
        val isVipIndex = getColumnIndexOrThrow(statement, "isVip")
        val hasPayedIndex = getColumnIndexOrThrow(statement, "hasPayed")
        val chapterTitleIndex = getColumnIndexOrThrow(statement, "chapterTitle")
        val createdTimeIndex = getColumnIndexOrThrow(statement, "createdTime")
        val chapterWordNumIndex = getColumnIndexOrThrow(statement, "chapterWordNum")
        val chapterStatusIndex = getColumnIndexOrThrow(statement, "chapterStatus")
        val updatedTimeIndex = getColumnIndexOrThrow(statement, "updatedTime")
        val versionIndex = getColumnIndexOrThrow(statement, "version")
        val result = ArrayList<Chapter>()
        // step() advances one row per call and returns false after the last row, so a book with no
        // chapters yields an empty list.
        while (statement.step()) {
            val chapterId = statement.getText(chapterIdIndex)
            val chapterBookId = statement.getText(bookIdIndex)
            val chapterIndex = statement.getLong(chapterIndexIndex).toInt()
            val chapterSort = statement.getLong(chapterSortIndex).toInt()
            val isVip = statement.getLong(isVipIndex).toInt()
            val hasPayed = statement.getLong(hasPayedIndex).toInt()
            // chapterTitle is the only column checked for SQL NULL; all other columns are read
            // directly.
            val chapterTitle = if (statement.isNull(chapterTitleIndex)) null else statement.getText(chapterTitleIndex)
            val createdTime = statement.getLong(createdTimeIndex)
            val chapterWordNum = statement.getLong(chapterWordNumIndex).toInt()
            val chapterStatus = statement.getLong(chapterStatusIndex).toInt()
            val updatedTime = statement.getLong(updatedTimeIndex)
            val version = statement.getLong(versionIndex)
            result.add(
                Chapter(
                    chapterId, chapterBookId, chapterIndex, chapterSort, isVip, hasPayed,
                    chapterTitle, createdTime, chapterWordNum, chapterStatus, updatedTime, version
                )
            )
        }
        result
    } finally {
        // The finally block closes the statement even when binding, an index lookup or a row read
        // throws.
        statement.close()
    }
}
