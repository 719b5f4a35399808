package com.quadevik.livenews.main

import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import app.push.PushSettings
import app.viewutils.hide
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.offline.list.OfflineMoreData as OfflineCategory

// Shared callback; kind selects which behaviour runs on the captured values.
// Built without its branches whose classes are not in the build yet: 1 (network change to the IM
// push service), 2 and 3 (the book reader's chapter jump and native ads), 4 (a bookmark insert on
// Room's connection API).
class MainCallback(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : (Any?) -> Unit {

    /**
     * p1 holds a Boolean for kind 0. A receiver or argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val granted = p1 as Boolean
                // The request is marked before the guard, so it is recorded on every call.
                PushSettings().markRequested()
                val handled = receiver as Ref.BooleanRef
                // This guard makes the report, the layout hiding and the result callback run only
                // once per BooleanRef.
                if (!handled.element) {
                    handled.element = true
                    val event = ChoosePushPermissionStatEvent(ChoosePushPermissionStatEvent.Action.Allow)
                    // The action is Allow even when permission was denied. resultParam carries the
                    // real outcome: "1" if granted, "0" if not.
                    event.resultParam.set(if (granted) "1" else "0")
                    event.report()
                    val activity = argument as MainActivity
                    (activity.binding as ActivityMainBinding).permissionLayout.hide()
                    activity.onPushPermissionResult("permission_allow")
                }
            }
            else -> {
                // Any other kind opens the offline category list and passes the category name as
                // extra_category.
                val category = (argument as OfflineCategory).category
                ARouter.getInstance().build("/news/offline/category/list").withString("extra_category", category).navigation()
            }
        }
    }

}
