package com.quadevik.livenews.main

import adapter.NewsAdapter
import android.os.Bundle
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import com.quadevik.livenews.story.export.data.Chapter
import databinding.ActivityMainBinding
import databinding.FragmentMainBinding
import app.database.ChapterDaoImpl
import kotlin.jvm.internal.Ref
import push.PushSettings
import app.viewutils.ViewVisibility

// Shared callback; kind selects which behaviour runs on the captured values.
class MainRefreshCallback(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // On the reject path, markRequested always runs. Reporting, hiding the layout and the
            // result callback run once per BooleanRef, and the result is always "0".
            0 -> {
                PushSettings().markRequested()
                val handled = receiver as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    val event = ChoosePushPermissionStatEvent(ChoosePushPermissionStatEvent.Action.Reject)
                    event.resultParam.set("0")
                    event.report()
                    val activity = argument as MainActivity
                    ViewVisibility.hide((activity.binding as ActivityMainBinding).permissionLayout)
                    activity.onPushPermissionResult("permission_reject")
                }
            }
            1 -> {
                val binding = receiver as FragmentMainBinding
                // Tapping while another tab is selected switches to tab 0. Only when tab 0 is
                // already selected is b0 called with key_news_refresh.
                if (binding.tabLayout.selectedTabPosition != 0) {
                    val tabLayout = binding.tabLayout
                    tabLayout.selectTab(tabLayout.getTabAt(0), true)
                } else {
                    val childFragmentManager = (argument as MainFragment).childFragmentManager
                    childFragmentManager.b0(Bundle(), "key_news_refresh")
                }
            }
            2 -> {
                val connection = p1 as c1.a_2
                val updateAdapter = (receiver as ChapterDaoImpl).updateAdapter
                @Suppress("UNCHECKED_CAST")
                val chapters = argument as ArrayList<Chapter?>
                // One statement is reused for every chapter: each row is bound, executed, then
                // reset before the next. Null entries are skipped.
                connection.s0("UPDATE OR ABORT `Chapter` SET `chapterId` = ?,`bookId` = ?,`chapterIndex` = ?,`chapterSort` = ?,`isVip` = ?,`hasPayed` = ?,`chapterTitle` = ?,`createdTime` = ?,`chapterWordNum` = ?,`chapterStatus` = ?,`updatedTime` = ?,`version` = ? WHERE `chapterId` = ?").use { statement ->
                    for (chapter in chapters) {
                        if (chapter != null) {
                            updateAdapter.bind(statement, chapter)
                            statement.m0()
                            statement.reset()
                            kotlin.jvm.internal.m_2.h(connection)
                        }
                    }
                }
            }
            else -> {
                (receiver as NewsAdapter).listener.onNewsClick((argument as News).newsId)
            }
        }
    }

}
