/*
 * Applies one string to a receiver chosen by an integer type. Types 0, 1 and 2 return a copy of an
 * OfflineState, SearchNewsListState or CityState with one field set from the string. Any other
 * type treats the receiver as a SQLite connection and reads the NewsContent row whose newsId
 * equals the string, or null if there is none.
 */
package com.quadevik.livenews.feed.offline.list
import viewholder.fragmentBinding

import androidx.room.util.getColumnIndexOrThrow
import com.quadevik.livenews.feed.export.data.NewsContent
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import com.quadevik.livenews.main.city.CityState
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Applies [value] to the receiver selected by [type].
 */
class OfflineQueryReducer(private val value: String, private val type: Int) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        return when (type) {
            0 -> (receiver as OfflineState).copy(currentDownloadCategory = value)
            1 -> (receiver as SearchNewsListState).copy(search = value)
            // Only the emptiness of the string is kept: "" gives false, and any other text gives
            // true.
            2 -> (receiver as CityState).copy(isSearching = value.isNotEmpty())
            else -> {
                val statement = (receiver as SqlConnection).prepare("SELECT * FROM NewsContent WHERE newsId =?")
                try {
                    statement.bindText(1, value)
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column throws.
                    val newsIdIndex = getColumnIndexOrThrow(statement, "newsId")
                    val contentIndex = getColumnIndexOrThrow(statement, "content")
                    // Only the first matching row is read; no match gives null.
                    if (statement.step()) {
                        NewsContent(statement.getText(newsIdIndex), statement.getText(contentIndex))
                    } else {
                        null
                    }
                } finally {
                    // Runs even when binding or reading throws, so the statement is always
                    // released.
                    statement.close()
                }
            }
        }
    }
}
