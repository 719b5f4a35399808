/*
 * Runs the in-app update check: checkUpdate asks AppUpdateApi for the release version code and
 * compares it with installedVersionCode. When the server version is newer, showUpgradeDialogFlow
 * queries Play Core for AppUpdateInfo and passes the result to AppUpdateResultHandler, or to
 * AppUpdateTaskListener on failure. Those handlers call back into startUpdate, showRestartDialog
 * and showUpgradeDialog, which depend on activityRef having been set by showUpgradeDialogFlow
 * first. The object also keeps a single InstallStatusListener registered and persists
 * startFlexUpdateTime through MMKVStorable.
 */
package com.quadevik.livenews.base.update

import action.DialogCancelLambda
import action.DialogConfirmLambda
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.base.dialog.CommonThemeColor
import com.quadevik.livenews.base.dialog.UpgradeDialog
import com.quadevik.livenews.base.ui.interact.InteractLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import app.network.Result2
import app.network.Response2
import app.update2.UpdateResult
import app.update.AppUpdateApi
import app.thread2.MainThread
import http.HttpServiceDelegate as MultiDelegate

object UpdateManager : MMKVStorable {
    /**
     * Stored through mmkvLong, so the last flexible-update start survives app restarts; the value
     * stays 0 until the first flexible start is recorded.
     */
    var startFlexUpdateTime by mmkvLong(0L)

    /**
     * The lazy initializer creates the Play Core manager on first access, so none exists until an
     * update flow or completeUpdate needs it.
     */
    private val appUpdateManager by lazy(InteractLambda(1))

    /**
     * A weak reference does not keep the activity alive, and showRestartDialog and startUpdate
     * return early when get() gives null.
     */
    var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Defaults to 0, so until it is assigned, any positive server version counts as newer.
     */
    var installedVersionCode = 0
    var lastUpdateTag: String = ""
    private var registeredInstallListener: InstallStatusListener? = null

    /**
     * The callback runs from the background coroutine, not the main thread. It receives (false,
     * false) when the request fails, (true, false) when there is no data or no newer version, and
     * (true, true) after the dialog flow has started on the main dispatcher. For example, server
     * 120 against installed 115 starts the flow and reports (true, true).
     */
    fun checkUpdate(activity: FragmentActivity, callback: ((isSuccess: Boolean, hasUpdate: Boolean) -> Unit)?) {
        CoroutineScope(MainThread.backgroundDispatcher).launch {
            val result = updateService().checkUpdate()
            if (result is Result2.Success) {
                val response = result.value
                if (response.data != null) {
                    val data = response.data!!
                    val remoteVersion = data.getReleaseVersionCode()
                    val isNeedToUpdate = remoteVersion > installedVersionCode
                    if (isNeedToUpdate) {
                        withContext(MainThread.mainDispatcher) {
                            showUpgradeDialogFlow(result, activity)
                        }
                        callback?.invoke(true, true)
                        return@launch
                    }
                }
                callback?.invoke(true, false)
            } else {
                callback?.invoke(false, false)
            }
        }

    }

    /**
     * Casts and unwraps without checking, so it must only receive a Success with non-null data, as
     * checkUpdate ensures. For example, a minimum of 118 with 115 installed forces the update,
     * while a null minimum never forces it.
     */
    private fun showUpgradeDialogFlow(result: Result2<Response2<UpdateResult?>>, activity: FragmentActivity) {
        val response = (result as Result2.Success<Response2<UpdateResult?>>).value
        val data = response.data!!
        val remoteMinVersion = data.getMinVersionCode()
        val isForceUpdate = remoteMinVersion != null && installedVersionCode < remoteMinVersion
        val updateTitle = data.getUpdateTitle().orEmpty()
        val updateMessage = data.getUpdateMessage().orEmpty()
        // Set before the task listeners are added, so the result handlers and startUpdate can find
        // the activity when they fire.
        activityRef = WeakReference(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnFailureListener(
            AppUpdateTaskListener(
                updateTitle,
                updateMessage,
                isForceUpdate,
                activity
            )
        )
        appUpdateInfoTask.addOnSuccessListener(
            AppUpdateResultHandler(
                updateTitle,
                updateMessage,
                isForceUpdate,
                activity
            )
        )

        // Unregistering the previous listener keeps at most one InstallStatusListener registered
        // across repeated checks.
        registeredInstallListener?.let { appUpdateManager.unregisterListener(it) }
        val installListener  = InstallStatusListener()
        registeredInstallListener = installListener
        appUpdateManager.registerListener(installListener)
    }

    /**
     * Shows nothing when activityRef is unset or cleared. The texts come from the activity passed
     * in, while the dialog is shown on the one held in activityRef.
     */
    fun showRestartDialog(activity: FragmentActivity) {
        val currentActivity = this@UpdateManager.activityRef?.get() ?: return
        val builder = CommonDialog.Builder()
        builder.message = activity.getString(R.string.common_update_download_tip)
        builder.confirmText = activity.getString(R.string.common_update_restart)

        builder.onConfirm = DialogConfirmLambda(2)
        val dialog = builder.build()
        dialog.showDialog(currentActivity.supportFragmentManager, "CommonDialog")
    }

    /**
     * disableCancel turns off dismiss-after-click, so a forced update's dialog stays open after
     * confirming, while a normal update's dialog closes.
     */
    fun showUpgradeDialog(title: String, message: String, disableCancel: Boolean,activity: FragmentActivity) {
        val theme = CommonThemeColor.WHITE.getValue()
        val isDismissAfterClick = !disableCancel
        val confirmAction = UpgradeConfirmAction(activity, disableCancel)
        val listener = DialogCancelLambda(2)
        val args = Bundle()
        args.putCharSequence("title", title)
        args.putCharSequence("message", message)
        args.putInt("message_gravity", Gravity.LEFT)
        args.putCharSequence("positive_text", null)
        args.putCharSequence("negative_text", null)
        args.putBoolean("show_default_confirm", true)
        args.putBoolean("show_default_cancel", false)
        args.putBoolean("is_dismiss_after_click", isDismissAfterClick)
        args.putInt("theme_color", theme)
        args.putParcelable("header_icon_uri",  null)
        args.putInt("title_color",  0)
        args.putBoolean("disable_cancel",  disableCancel)
        val dialog = UpgradeDialog().apply {
            cancelAction = listener
        }
        dialog.confirmAction = confirmAction
        dialog.dismissAfterClick = isDismissAfterClick
        dialog.arguments = args
        dialog.showDialog(activity.supportFragmentManager, "UpgradeDialog")
    }

    /**
     * appUpdateType goes straight into AppUpdateOptions; callers pass 1 for immediate and 0 for
     * flexible. It returns when no activity is held, and any exception from startUpdateFlow is
     * logged rather than thrown.
     */
    fun startUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        val activity = activityRef?.get() ?: return
        try {
            appUpdateManager.startUpdateFlow(
                appUpdateInfo, activity, AppUpdateOptions.defaultOptions(appUpdateType)
            )
        } catch (e: Exception) {
            Log.e("tag_update", "startUpdate exp:$e")
        }
    }

    /**
     * Play Core's completeUpdate finishes installing an update that the flexible flow has already
     * downloaded.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    override val id: String
        get() = "livenews.app"

    private val updateService by MultiDelegate(AppUpdateApi::class.java)
}
