/*
 * Runs one of four behaviours chosen by kind, casting the captured receiver and argument to the
 * types each branch needs. The behaviours are: recording a rejected push permission, handling a
 * tap on the main tab bar, updating a batch of chapters on a SQLite connection, and passing a news
 * click to its fragment. Kinds other than 0 to 2 take the news-click branch.
 */
package com.quadevik.livenews.main

import android.os.Bundle
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.database.ChapterDaoImpl
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.feed.export.data.News
import feed.offline.adapter2.OfflineNewsAdapter as NewsAdapter
import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import databinding.ActivityMainBinding
import databinding.FragmentMainBinding
import kotlin.jvm.internal.Ref
import app.push.PushSettings
import app.viewutils.hide
import app.viewutils.show

// Shared callback; kind selects which behaviour runs on the captured values.
class MainRefreshCallback(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: the request is marked on every call. The shared BooleanRef makes the
                // report (result always "0"), the layout hide and the activity notice happen only
                // once.
                PushSettings().markRequested()
                val handled = receiver as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    val event = ChoosePushPermissionStatEvent(ChoosePushPermissionStatEvent.Action.Reject)
                    event.resultParam.set("0")
                    event.report()
                    val activity = argument as MainActivity
                    (activity.binding as ActivityMainBinding).permissionLayout.hide()
                    activity.onPushPermissionResult("permission_reject")
                }
            }
            1 -> {
                val binding = receiver as FragmentMainBinding
                // Tapping while another tab is selected switches to tab 0. Only when tab 0 is
                // already selected is the news refresh asked for (fragment result key_news_refresh).
                if (binding.tabLayout.selectedTabPosition != 0) {
                    val tabLayout = binding.tabLayout
                    tabLayout.selectTab(tabLayout.getTabAt(0), true)
                } else {
                    val childFragmentManager = (argument as MainFragment).childFragmentManager
                    childFragmentManager.setFragmentResult("key_news_refresh", Bundle())
                }
            }
            2 -> {
                // Kind 2: one prepared statement is reused for every chapter, with bind, step and
                // reset each time so it can be bound again, and use closes it even if a step
                // throws. The SQL has 13 placeholders, the last being the chapterId in the WHERE
                // clause, and null entries are skipped.
                val connection = p1 as SQLiteConnection
                val updateAdapter = (receiver as ChapterDaoImpl).updateAdapter
                @Suppress("UNCHECKED_CAST")
                val chapters = argument as ArrayList<Chapter?>
                connection.prepare("UPDATE OR ABORT `Chapter` SET `chapterId` = ?,`bookId` = ?,`chapterIndex` = ?,`chapterSort` = ?,`isVip` = ?,`hasPayed` = ?,`chapterTitle` = ?,`createdTime` = ?,`chapterWordNum` = ?,`chapterStatus` = ?,`updatedTime` = ?,`version` = ? WHERE `chapterId` = ?").use { statement ->
                    for (chapter in chapters) {
                        if (chapter != null) {
                            updateAdapter.bind(statement, chapter)
                            statement.step()
                            statement.reset()
                            getTotalChangedRows(connection)
                        }
                    }
                }
            }
            else -> {
                (receiver as NewsAdapter).fragment.onNewsClick((argument as News).newsId)
            }
        }
    }

}
