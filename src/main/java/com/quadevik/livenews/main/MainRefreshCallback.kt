package com.quadevik.livenews.main

import android.os.Bundle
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
// Built without its branch whose classes are not in the build yet: 2 (the chapters' batch update
// on Room's connection API).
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
            else -> {
                (receiver as NewsAdapter).fragment.onNewsClick((argument as News).newsId)
            }
        }
    }

}
