package com.quadevik.livenews.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import com.quadevik.livenews.push.service.IMMessageService
import com.quadevik.livenews.push.service.NetworkBroadcastReceiver
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import app.push.PushSettings
import app.viewutils.hide
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.offline.list.OfflineMoreData as OfflineCategory

// Shared callback; kind selects which behaviour runs on the captured values.
// Built without its branches whose classes are not in the build yet: 2 and 3 (the book reader's
// chapter jump and native ads), 4 (a bookmark insert on Room's connection API).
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
            1 -> {
                // A null p1 makes this a no-op.
                if (p1 != null) {
                    val intent = receiver as Intent
                    val context = argument as Context
                    // On shutdown the service is stopped and no network check follows.
                    if (intent.action == "android.intent.action.ACTION_SHUTDOWN") {
                        context.stopService(Intent(context, IMMessageService::class.java))
                        return
                    }
                    if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                        val serviceIntent = Intent(context, IMMessageService::class.java)
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        val connected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                        // A lastNetworkType of -1 means the loss was already reported, so
                        // NETWORK_LOST is sent once per disconnection.
                        if (NetworkBroadcastReceiver.lastNetworkType != -1 && !connected) {
                            NetworkBroadcastReceiver.lastNetworkType = -1
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_LOST
                        } else if (connected && (activeNetworkInfo == null
                                    || activeNetworkInfo.type != NetworkBroadcastReceiver.lastNetworkType)
                        ) {
                            // Storing the type means a later switch to a different network type
                            // sends CONNECTED again.
                            NetworkBroadcastReceiver.lastNetworkType = activeNetworkInfo?.type ?: 0
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_CONNECTED
                        } else {
                            // Only two cases reach here. If connected on the same type as before,
                            // CONNECTED is re-sent. If disconnected with -1 already stored, this
                            // returns without starting the service.
                            if (!connected || activeNetworkInfo == null
                                || activeNetworkInfo.type != NetworkBroadcastReceiver.lastNetworkType
                            ) {
                                return
                            }
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_CONNECTED
                        }
                        context.startService(serviceIntent)
                    }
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
