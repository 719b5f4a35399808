package com.quadevik.livenews.feed.category
import viewholder.fragmentBinding

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entity.FeedItemHolder
import app.dispatch.RouteNavigator
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.story.reader.main.BookReaderState

/**
 * Each kind either maps p1 to a new state or runs a side effect. What p1 must be depends on kind.
 * Built without kinds 0 (loading flags that HomeFeedState does not have) and the push
 * remote-config kind (above 6): their classes and fields are not in the build yet. Kind 1's
 * selectedIndex is the built CityState's index; DispatchLambda kind 10 imports this class as
 * CategoryDispatchLambda.
 */
class CategoryAction(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val state = p1 as CityState
                // -1 lies outside every valid list index.
                return state.copy(index = -1)
            }

            2 -> {
                val state = p1 as BookReaderState
                return state.copy(showMenu = false)
            }

            3 -> {
                // Does nothing, ignores p1, and returns Unit.
                return Unit
            }

            4 -> {
                RouteNavigator.navigateTo("/task/readNotification")
                return Unit
            }

            // Reads the SearchEntity row with the smallest timestamp. Because of LIMIT 1 the list
            // holds zero or one item; an empty table gives an empty list, never null. The
            // statement is closed in finally.
            5 -> {
                val __connection = p1 as SQLiteConnection
                val _stmt: SQLiteStatement =
                    __connection.prepare("SELECT * FROM SearchEntity ORDER BY timestamp LIMIT 1")
                try {
                    val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _result = ArrayList<FeedItemHolder>()
                    while (_stmt.step()) {
                        val _item: FeedItemHolder
                        val _tmpContent: String
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        _item = FeedItemHolder(_tmpContent, _tmpTimestamp)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            6 -> {
                // The let block is empty, so this returns Unit. A null p1 fails the cast before
                // let runs.
                return (p1 as NewsTag)?.let {
                }
            }

        }
        return Unit
    }
}
