/*
 * Uses the same caseIndex dispatch as EventDispatchLambda. The branches reset fields on state
 * copies, release native ads, or read database rows. The fallback branch reads every row of the
 * LightOperation table from a SQLiteConnection into a list. It looks up column positions by name
 * first, so the column order in the table does not matter.
 */
package com.quadevik.livenews.base

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.feed.offline.list.OfflineState2
import com.quadevik.livenews.feed.rank.TopStoriesItem
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import com.quadevik.livenews.feed.search.list.video.SearchVideoListState
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.story.reader.main.BookReaderState

/**
 * Several small lambda bodies in one class; [caseIndex] selects which one runs.
 */
class IndexedQueryLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (p1 as Throwable)
                Unit
            }

            1 -> {
                val state = (p1 as OfflineState2)
                state.copy(isStartDowning = false)
            }

            2 -> {
                val it = (p1 as TopStoriesItem)
                // Releases the ads held in the item's news list. Case 4 does the same for the
                // search video list state.
                NativeAdManager.releaseAds(it.news)
                Unit
            }

            3 -> {
                val state = (p1 as SearchNewsListState)
                state.copy(isRequest = true)
            }

            4 -> {
                val state = (p1 as SearchVideoListState)
                NativeAdManager.releaseAds(state.nativeAds)
                Unit
            }

            5 -> {
                val state = (p1 as CityState)
                state.copy(index = 0)
            }

            6 -> {
                val state = (p1 as BookReaderState)
                state.copy(isLoading = false, isError = false)
            }

            else -> {
                // Any caseIndex other than 0 to 6 lands here, so the argument must then be an open
                // SQLiteConnection.
                val connection = (p1 as SQLiteConnection)
                val statement = connection.prepare("SELECT * FROM LightOperation")
                val list = ArrayList<LightOperation>()
                try {
                    // Each lookup throws if its column is missing. This happens before any row is
                    // read, and the finally block still closes the statement.
                    val key = getColumnIndexOrThrow(statement, "key")
                    val type = getColumnIndexOrThrow(statement, "type")
                    val bodyParam = getColumnIndexOrThrow(statement, "bodyParam")
                    val strictMode = getColumnIndexOrThrow(statement, "strictMode")
                    val retryCount = getColumnIndexOrThrow(statement, "retryCount")
                    // step moves to the next row and returns false after the last one, so an empty
                    // table gives an empty list.
                    while (statement.step()) {
                        // Integer columns are read as Long and narrowed with toInt. strictMode
                        // becomes true for any non-zero value, for example 1 gives true and 0
                        // gives false.
                        list.add(
                            LightOperation(
                                statement.getText(key),
                                statement.getLong(type).toInt(),
                                statement.getText(bodyParam),
                                statement.getLong(strictMode).toInt() != 0,
                                statement.getLong(retryCount).toInt()
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                list
            }
        }
    }
}
