/*
 * Builds and posts the news bar notification: show and updateNewsBar both end in
 * createNotification, which first makes sure the channel exists and then sets up the tap intent,
 * priority and alerting. Posting always uses the same id, so each call replaces the bar instead of
 * adding another.
 */
package com.quadevik.livenews.base.newsbar

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.R
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.NewsNotifyItem

/**
 * The news bar: one ongoing notification (id [notificationId], channel "notification.news.bar.v1")
 * that shows a single news; tapping it opens the news' link through SchemeFilterActivity.
 * [alert] lets the item's own sound/vibration flags through; [highPriority] raises the priority.
 */
object NewsBarService {
    const val CHANNEL_ID = "notification.news.bar.v1"

    val notificationId = 1001

    fun createNotification(alert: Boolean, highPriority: Boolean, item: NewsNotifyItem): Notification {
        val context = AppUtils.getContext()
        createChannel(context)
        // The explicit class and package keep the link inside this app's SchemeFilterActivity; the
        // link travels both as intent data and as the deeplink extra.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.goto))
            .setClass(context, SchemeFilterActivity::class.java)
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("deeplink", item.goto)
        // The request code is notificationId. FLAG_UPDATE_CURRENT puts the new extras into a
        // matching existing PendingIntent, and Android 12 and later require a mutability flag such
        // as FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // With alert false, setOnlyAlertOnce keeps a replacement of the already-posted bar quiet.
        // On Android 8 and later, the channel's importance, fixed at creation, decides alerting,
        // so the priority set here matters only on older versions.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(context.getString(R.string.livenews_app_name))
            .setContentText(item.title)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(!alert)
            .setPriority(if (highPriority) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_LOW)
        if (alert && !item.isSilent) {
            // The flags are OR-ed: sound and vibrate both set gives DEFAULT_SOUND |
            // DEFAULT_VIBRATE, while neither gives 0, meaning no default alerts.
            var defaults = 0
            if (item.isSound) defaults = defaults or Notification.DEFAULT_SOUND
            if (item.isVibrate) defaults = defaults or Notification.DEFAULT_VIBRATE
            builder.setDefaults(defaults)
        }
        return builder.build()
    }

    /** Posts (or replaces) the news bar with [item]. */
    fun show(alert: Boolean, highPriority: Boolean, item: NewsNotifyItem) {
        NotificationManagerCompat.from(AppUtils.getContext())
            .notify(notificationId, createNotification(alert, highPriority, item))
    }

    /** Shows the feed module's current news-bar item again. */
    fun updateNewsBar(alert: Boolean) {
        val feedService = ARouter.getInstance().navigation(FeedService::class.java)
        show(alert, false, feedService.getNewsBarData())
    }

    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when absent, so an existing channel keeps its settings.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "News bar", NotificationManager.IMPORTANCE_LOW))
        }
    }
}
