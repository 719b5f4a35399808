/*
 * Uses the same caseIndex dispatch: each instance runs one body, and the argument must match that
 * branch's cast. Most branches navigate from a clicked View or return a modified state copy.
 * Branch 7 runs a fixed query and maps the rows into PushMessage objects. In that branch, nullable
 * text columns are checked with isNull, and integer flag columns become Booleans when they are
 * non-zero.
 */
package com.quadevik.livenews.base

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.offline.list.OfflineState2
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import router.buildPostcard
import app.dispatch.RouteNavigator

/**
 * Several small lambda bodies in one class; [caseIndex] selects which one runs.
 */
class PushQueryLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Ignores the throwable, like case 0 of the other dispatch classes, so it works as a
            // no-op error callback.
            0 -> {
                (p1 as Throwable)
                Unit
            }

            1 -> {
                (p1 as View)
                RouteNavigator.navigate("/news/search")
                Unit
            }

            // Opens the discover type screen for person tags. The fallback branch opens the same
            // route for media tags.
            2 -> {
                (p1 as View)
                buildPostcard("/discover/type")
                    .withString("key_extra_type", NewsTagType.TagTypePerson.tagType.toString())
                    .navigation()
                Unit
            }

            3 -> {
                (p1 as View)
                RouteNavigator.navigate("/setting/main")
                Unit
            }

            // Makes the same reset as case 1 of IndexedQueryLambda.
            4 -> {
                val state = (p1 as OfflineState2)
                state.copy(isStartDowning = false)
            }

            5 -> {
                val state = (p1 as SearchNewsListState)
                state.copy(isRequest = true)
            }

            6 -> {
                val it = (p1 as Boolean?)
                // TabRegistry.instance.refresh(): the built TabRegistry has no refresh (left out, see README)
                Unit
            }

            7 -> {
                val connection = (p1 as SQLiteConnection)
                // Returns the newest rows first by pushTime, at most 20. For example, with 30 rows
                // of resourceType 1 only the 20 latest are returned, and rows of other resource
                // types are never read.
                val statement = connection.prepare("SELECT * FROM PushMessage WHERE resourceType = 1 ORDER BY pushTime DESC LIMIT 20")
                val list = ArrayList<PushMessage>()
                try {
                    // Positions are looked up once by name before the loop. Any missing column
                    // throws before the first row is read.
                    val pushId = getColumnIndexOrThrow(statement, "pushId")
                    val pushFrom = getColumnIndexOrThrow(statement, "pushFrom")
                    val messageType = getColumnIndexOrThrow(statement, "messageType")
                    val pushRecId = getColumnIndexOrThrow(statement, "pushRecId")
                    val pushRecType = getColumnIndexOrThrow(statement, "pushRecType")
                    val pushTitle = getColumnIndexOrThrow(statement, "pushTitle")
                    val pushContent = getColumnIndexOrThrow(statement, "pushContent")
                    val pushData = getColumnIndexOrThrow(statement, "pushData")
                    val pushImageURL = getColumnIndexOrThrow(statement, "pushImageURL")
                    val deeplink = getColumnIndexOrThrow(statement, "deeplink")
                    val isGroup = getColumnIndexOrThrow(statement, "isGroup")
                    val isSound = getColumnIndexOrThrow(statement, "isSound")
                    val isVibrate = getColumnIndexOrThrow(statement, "isVibrate")
                    val isSilent = getColumnIndexOrThrow(statement, "isSilent")
                    val isForeground = getColumnIndexOrThrow(statement, "isForeground")
                    val messageChannel = getColumnIndexOrThrow(statement, "messageChannel")
                    val resourceID = getColumnIndexOrThrow(statement, "resourceID")
                    val resourceType = getColumnIndexOrThrow(statement, "resourceType")
                    val resourceTimestamp = getColumnIndexOrThrow(statement, "resourceTimestamp")
                    val pushTime = getColumnIndexOrThrow(statement, "pushTime")
                    // If no row matches, the loop never runs and an empty list is returned.
                    while (statement.step()) {
                        // Arguments are matched to the PushMessage constructor by position only.
                        // Reordering its parameters would swap same-typed fields, such as the text
                        // or flag columns, without any error. pushRecId through deeplink may be
                        // null, while pushFrom, messageChannel and resourceID are read as non-null
                        // text.
                        list.add(
                            PushMessage(
                                statement.getLong(pushId),
                                statement.getText(pushFrom),
                                statement.getLong(messageType),
                                if (statement.isNull(pushRecId)) null else statement.getText(pushRecId),
                                if (statement.isNull(pushRecType)) null else statement.getText(pushRecType),
                                if (statement.isNull(pushTitle)) null else statement.getText(pushTitle),
                                if (statement.isNull(pushContent)) null else statement.getText(pushContent),
                                if (statement.isNull(pushData)) null else statement.getText(pushData),
                                if (statement.isNull(pushImageURL)) null else statement.getText(pushImageURL),
                                if (statement.isNull(deeplink)) null else statement.getText(deeplink),
                                statement.getLong(isGroup).toInt() != 0,
                                statement.getLong(isSound).toInt() != 0,
                                statement.getLong(isVibrate).toInt() != 0,
                                statement.getLong(isSilent).toInt() != 0,
                                statement.getLong(isForeground).toInt() != 0,
                                statement.getText(messageChannel),
                                statement.getText(resourceID),
                                statement.getLong(resourceType).toInt(),
                                statement.getLong(resourceTimestamp),
                                statement.getLong(pushTime)
                            )
                        )
                    }
                } finally {
                    // The finally block closes the statement whether the loop ends normally or a
                    // column read throws.
                    statement.close()
                }
                // The list is returned as Any?, so the caller must cast it back to a list of
                // PushMessage.
                list
            }

            else -> {
                (p1 as View)
                // Reached for any caseIndex other than 0 to 7, and expects a View.
                buildPostcard("/discover/type")
                    .withString("key_extra_type", NewsTagType.TagTypeMedia.tagType.toString())
                    .navigation()
                Unit
            }
        }
    }
}
