/*
 * Groups single-argument callbacks by kind: releasing the native ads held in the Discover state, a
 * reducer that marks a type state as requesting, turning a stack frame into text, and sending a
 * push-permission rejection stat. Kinds 4 to 6 only type-check their argument. The remaining kind
 * reads the newest notification row from a SQLite connection into NewsNotifyItem objects.
 */
package com.quadevik.livenews.discover.main
import viewholder.fragmentBinding

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.discover.type.DiscoverTypeState
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import app.network.Result2

// Several single-argument callbacks sharing one class; kind selects the body.
class DiscoverSideEffect(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Releases the ads stored in DiscoverState under the "discover_main" key so they are
            // not held past the screen's state.
            0 -> {
                val data = p1 as DiscoverState
                NativeAdManager.releaseAds("discover_main", "", "", data.nativeAds)
                Unit
            }

            // A reducer that marks a request as started and clears any earlier error, leaving
            // other fields as they were.
            1 -> {
                val state = p1 as DiscoverTypeState
                state.copy(isRequesting = true, isError = false)
            }

            // Returns the frame's text form.
            2 -> {
                (p1 as StackTraceElement).toString()
            }

            // The Boolean value is not read. Any call sends a Reject stat with result "0".
            3 -> {
                p1 as Boolean
                val event = ChoosePushPermissionStatEvent(ChoosePushPermissionStatEvent.Action.Reject)
                event.resultParam.set("0")
                event.send()
                Unit
            }

            // Kinds 4, 5 and 6 only cast their argument and return Unit, so a wrong type throws
            // ClassCastException.
            4 -> {
                p1 as Boolean
                Unit
            }

            5 -> {
                p1 as BaseEffect
                Unit
            }

            6 -> {
                p1 as Result2<*>
                Unit
            }
            else -> {

                // Every other kind treats the argument as an open connection and returns the list
                // it reads.
                val connection = p1 as SQLiteConnection
                // Rows are sorted newest first by createdTime. The LIMIT placeholder is bound to 1
                // below, so at most one row, the latest, is read. An empty table gives an empty
                // list.
                val statement = connection.prepare("SELECT * FROM NewsNotifyItem  ORDER BY createdTime DESC LIMIT ?")
                val list = ArrayList<NewsNotifyItem>()
                try {
                    statement.bindLong(1, 1)
                    // Column positions are looked up by name once, before stepping. A missing
                    // column throws before any row is read.
                    val newsIdIndex = getColumnIndexOrThrow(statement, "newsId")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val imgIndex = getColumnIndexOrThrow(statement, "img")
                    val gotoIndex = getColumnIndexOrThrow(statement, "goto")
                    val extraIndex = getColumnIndexOrThrow(statement, "extra")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val isSoundIndex = getColumnIndexOrThrow(statement, "isSound")
                    val stateIndex = getColumnIndexOrThrow(statement, "state")
                    val createdTimeIndex = getColumnIndexOrThrow(statement, "createdTime")
                    val isVibrateIndex = getColumnIndexOrThrow(statement, "isVibrate")
                    val isSilentIndex = getColumnIndexOrThrow(statement, "isSilent")
                    val msgIdIndex = getColumnIndexOrThrow(statement, "msgId")
                    val msgRecIdIndex = getColumnIndexOrThrow(statement, "msgRecId")
                    val msgTypeIndex = getColumnIndexOrThrow(statement, "msgType")
                    val msgTimeIndex = getColumnIndexOrThrow(statement, "msgTime")
                    val msgLabelIndex = getColumnIndexOrThrow(statement, "msgLabel")
                    // step moves to the next row and returns false once no rows are left.
                    while (statement.step()) {
                        val newsId = statement.getText(newsIdIndex)
                        val title = statement.getText(titleIndex)
                        // Only img and msgRecId are checked with isNull and may become null. The
                        // other columns are read directly.
                        val img = if (statement.isNull(imgIndex)) null else statement.getText(imgIndex)
                        val gotoValue = statement.getText(gotoIndex)
                        val extra = statement.getText(extraIndex)
                        val type = statement.getLong(typeIndex).toInt()
                        // Flags stored as integers become true for any nonzero value, so 2 also
                        // reads as true.
                        val isSound = if (statement.getLong(isSoundIndex).toInt() != 0) true else false
                        val state = statement.getLong(stateIndex).toInt()
                        val createdTime = statement.getLong(createdTimeIndex)
                        val isVibrate = statement.getLong(isVibrateIndex).toInt() != 0
                        val isSilent = statement.getLong(isSilentIndex).toInt() != 0
                        val msgId = statement.getLong(msgIdIndex)
                        val msgRecId = if (statement.isNull(msgRecIdIndex)) null else statement.getText(msgRecIdIndex)
                        val msgType = statement.getLong(msgTypeIndex)
                        val msgTime = statement.getLong(msgTimeIndex)
                        val msgLabel = statement.getText(msgLabelIndex)
                        // The arguments are positional, so their order must match NewsNotifyItem's
                        // constructor parameters.
                        list.add(
                            NewsNotifyItem(
                                newsId, title, img, gotoValue, extra, type,
                                isSound, state, createdTime, isVibrate, isSilent, msgId, msgRecId, msgType, msgTime, msgLabel
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }

            }
        }
    }
}
