/*
 * Turns incoming push messages into system notifications and reports whether they were shown.
 * showPushNotification is the entry point. It wraps the intent from buildPushIntent in a
 * PendingIntent and fills a NotificationCompat builder from the message and the PushSettings
 * sound-and-vibration switch. It then uses custom RemoteViews layouts chosen by message type on
 * Android N and later, or a large icon below N, and posts the result. It may also post a group
 * summary through showGroupSummary, then reports a display event that includes isChannelAllowed.
 * On Android O and later the notification only appears if createNotificationChannel has already
 * registered the message's channel id.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import app.stats.events.FeedbackPushEvent
import app.stats.events.SampledFeedbackPushEvent

import android.app.NotificationChannel
import com.fenmero.framework.frame.utils.AppUtils
import androidx.core.graphics.drawable.toBitmap
import com.fenmero.framework.frame.utils.ResourceUtils
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.BitmapUtil
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.base.push.data.PushMessageType
import com.quadevik.livenews.base.router.SchemeFilterActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Holds no state of its own; each method reaches the system through AppUtils' context and service
 * lookup.
 */
object PushNotifier {
    /**
     * Returns false whenever the app's notifications are turned off; otherwise the answer depends
     * on the channel on O and later, and is true below O.
     */
    fun isChannelAllowed(context: Context, channelId: String): Boolean {
        val checker = NotificationManagerCompat.from(context)
        if (checker.areNotificationsEnabled()) {
            val enabledAllowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val channel = manager.getNotificationChannel(channelId)
                // A channel that was never created gives a null importance, which is not
                // IMPORTANCE_NONE, so an unknown channel id counts as allowed.
                channel?.importance != NotificationManager.IMPORTANCE_NONE
            } else true
            return enabledAllowed
        }
        return false
    }

    /**
     * Does nothing below Android O. The channel gets high importance and the default notification
     * sound, played with notification usage attributes.
     */
    fun createNotificationChannel(msgType: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            // The message type is the channel id, the name users see and the description alike.
            val name = msgType
            val descriptionText = msgType
            val mChannel = NotificationChannel(msgType, name, NotificationManager.IMPORTANCE_HIGH)
            mChannel.description = descriptionText
            // 播放用户通知声音
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            // Register the mChannel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = AppUtils.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                ?: return
            // Reached only when the service lookup returned a manager; a null manager makes the
            // method return without registering anything.
            notificationManager.createNotificationChannel(mChannel)
        }
    }


    /**
     * Builds an explicit ACTION_VIEW intent for SchemeFilterActivity. Its data URI is the message
     * deeplink, or a fixed main-page address when the deeplink is null or empty.
     */
    fun buildPushIntent(message: PushMessage): Intent {


        val deeplink = message.deeplink
        val target = if (deeplink.isNullOrEmpty()) "https://app.example" + "/main/activity" else deeplink

        val intent = Intent()
        //优先在新task中执行推送入口页
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.quadevik.livenews")
        // Naming the class makes the intent explicit, so it can only reach SchemeFilterActivity
        // regardless of the data URI.
        intent.setClass(AppUtils.getContext(), SchemeFilterActivity::class.java)
        intent.putExtra("pushId", message.pushId)
        intent.putExtra("pushFrom", message.pushFrom)
        intent.putExtra("messageType", message.messageType)
        // The extra carries the deeplink exactly as received, even when null or empty; only the
        // data URI gets the fallback address.
        intent.putExtra("deeplink", message.deeplink)
        intent.putExtra("pushRecId", message.pushRecId)
        intent.putExtra("resourceId", message.resourceID)
        intent.putExtra("resourceType", message.resourceType)

        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(target)
        return intent
    }

    /**
     * The same small icon is used by the message notification and its group summary.
     */
    fun getNotificationIcon(): Int {
        return R.mipmap.ic_notification
    }

    /**
     * messageId serves both as the notification id and as the PendingIntent request code, so
     * posting again with the same id replaces the earlier notification. The bitmap is an optional
     * avatar and may be null.
     */
    fun showPushNotification(messageId: Int, message: PushMessage, bitmap: Bitmap?) {
        try {
            // Gives the group key and summary id, for example messageType 5 gives 5, and -1 or
            // lower gives 0.
            val msgId = if (message.messageType > -1) (message.messageType).toInt() else 0

            val upIntent = buildPushIntent(message)

            // Extras are not part of PendingIntent matching, so the notification id is used as the
            // request code to give each notification its own PendingIntent and extras.
            val pendingIntent = PendingIntent.getActivity(
                AppUtils.getContext(),
                messageId,
                upIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A missing title falls back to the app name and missing content to an empty string,
            // so the later text calls never receive null.
            var bigTxt = message.pushTitle
            if (bigTxt == null) bigTxt =
                AppUtils.getContext().getString(R.string.livenews_app_name)

            var smallTxt = message.pushContent
            if (smallTxt == null) smallTxt = ""

            // messageChannel selects the channel that createNotificationChannel must already have
            // registered on O and later.
            val builder = NotificationCompat.Builder(AppUtils.getContext(), message.messageChannel)
            builder.setSmallIcon(getNotificationIcon())
            builder.setContentTitle(bigTxt)
            builder.setContentText(smallTxt)
            builder.setColor(ResourceUtils.getColor(R.color.color_4dc80102))
            builder.setContentIntent(pendingIntent)
            // Priority only takes effect below Android O; from O on, the channel's importance
            // decides how the notification is presented.
            builder.setPriority(Notification.PRIORITY_MAX)
            builder.setAutoCancel(true)

            //在状态栏显示提示信息
            builder.setTicker(smallTxt)

            // 分组键
            builder.setGroup(msgId.toString())

            // Collects DEFAULT_* flags only when both the message and the user switch allow them.
            var effect = 0 //表示播放效果的标志整数, 可以赋为：DEFAULT_ALL、DEFAULT_SOUND等

            //根据消息字段和用户开关决定通知是否有声音
            if (message.isSound) {
                // Example: isSound true, isVibrate false, switch on gives effect = DEFAULT_SOUND
                // and a vibrate pattern of {0}. With the switch off, both are cleared.
                if (PushSettings().switchSoundAndVibration) {
                    effect = effect or Notification.DEFAULT_SOUND
                } else {
                    builder.setSound(null)
                }
            } else {
                builder.setSound(null)
            }
            //根据消息字段和用户开关决定通知是否震动
            if (message.isVibrate) {
                if (PushSettings().switchSoundAndVibration) {
                    effect = effect or Notification.DEFAULT_VIBRATE
                } else {
                    // A pattern of one zero-length delay, so the device does not vibrate.
                    builder.setVibrate(longArrayOf(0))
                }
            } else {
                builder.setVibrate(longArrayOf(0))
            }
            // setDefaults is skipped when no flag was set, so sound and vibrate stay as cleared
            // above instead of being reset to defaults.
            if (effect > 0) {
                builder.setDefaults(effect)
            }

            // 静默通知
            if (message.isSilent || !PushSettings().switchSoundAndVibration) {
                // Turning off the user switch silences every notification, whatever the message
                // asks for.
                builder.setSilent(true)
            }

            // 是否为分组摘要
            if (!message.isGroup) {
                // Only ever clears the flag. A grouped message stays an ordinary group member, and
                // its summary is posted separately below.
                builder.setGroupSummary(false)
            }

            Log.i("tag_push", "notification push msg:$message")

            //在android N 及以上 通知栏实现收拢效果
            var effectMsgType: Long = message.messageType
            // Without a bitmap the TYPE3 layouts are used for any type. The avatar checks further
            // down still test the original messageType.
            if (bitmap == null) effectMsgType = PushMessageType.TYPE3.type

            // On N and later the notification uses custom RemoteViews. Below N it falls back to
            // the standard template with a large icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                var expandId: Int
                // TYPE7 and TYPE8 use one layout for both the expanded and the collapsed view.
                // Unlisted types, including DEFAULT, get the default pair.
                expandId = if (effectMsgType == PushMessageType.TYPE2.type) {
                    R.layout.layout_in_broadcast_notification_type_2_expand
                } else if (effectMsgType == PushMessageType.TYPE3.type) {
                    R.layout.layout_in_broadcast_notification_type_3_expand
                } else if (effectMsgType == PushMessageType.TYPE5.type) {
                    R.layout.layout_in_broadcast_notification_type_5_expand
                } else if (effectMsgType == PushMessageType.TYPE6.type) {
                    R.layout.layout_in_broadcast_notification_type_6_expand
                } else if (effectMsgType == PushMessageType.TYPE7.type) {
                    R.layout.layout_in_reply_comment_notification_type
                } else if (effectMsgType == PushMessageType.TYPE8.type) {
                    R.layout.layout_in_like_comment_notification_type
                } else if (effectMsgType == PushMessageType.TYPE11.type) {
                    R.layout.layout_in_broadcast_notification_type_11_expand
                } else {
                    R.layout.layout_in_broadcast_notification_default_expand
                }

                var collapseId: Int
                collapseId = if (effectMsgType == PushMessageType.TYPE2.type) {
                    R.layout.layout_in_broadcast_notification_type_2
                } else if (effectMsgType == PushMessageType.TYPE3.type) {
                    R.layout.layout_in_broadcast_notification_type_3
                } else if (effectMsgType == PushMessageType.TYPE5.type) {
                    R.layout.layout_in_broadcast_notification_type_5
                } else if (effectMsgType == PushMessageType.TYPE6.type) {
                    R.layout.layout_in_broadcast_notification_type_6
                } else if (effectMsgType == PushMessageType.TYPE7.type) {
                    R.layout.layout_in_reply_comment_notification_type
                } else if (effectMsgType == PushMessageType.TYPE8.type) {
                    R.layout.layout_in_like_comment_notification_type
                } else if (effectMsgType == PushMessageType.TYPE11.type) {
                    R.layout.layout_in_broadcast_notification_type_11
                } else {
                    R.layout.layout_in_broadcast_notification_default
                }

                val collapsedView = RemoteViews("com.quadevik.livenews", collapseId)
                // Only the listed types set an avatar on the collapsed view. TYPE3 and unknown
                // types show the title alone, and a null bitmap is passed through unchanged.
                if (message.messageType == PushMessageType.DEFAULT.type
                    || message.messageType == PushMessageType.TYPE2.type
                    || message.messageType == PushMessageType.TYPE11.type
                    || message.messageType == PushMessageType.TYPE5.type
                    || message.messageType == PushMessageType.TYPE6.type
                    || message.messageType == PushMessageType.TYPE7.type
                    || message.messageType == PushMessageType.TYPE8.type
                ) collapsedView.setImageViewBitmap(R.id.iv_avatar, bitmap)
                collapsedView.setTextViewText(R.id.tv_title, bigTxt)

                val expandedView = RemoteViews("com.quadevik.livenews", expandId)
                if (message.messageType == PushMessageType.DEFAULT.type
                    || message.messageType == PushMessageType.TYPE2.type
                    || message.messageType == PushMessageType.TYPE5.type
                    || message.messageType == PushMessageType.TYPE6.type
                    || message.messageType == PushMessageType.TYPE7.type
                    || message.messageType == PushMessageType.TYPE8.type
                    || message.messageType == PushMessageType.TYPE11.type
                ) {
                    // The expanded view shows a circle-cropped copy of the avatar, while the
                    // collapsed view gets the bitmap as given.
                    val circleBitmap: Bitmap? =
                        if (bitmap != null) BitmapUtil.toCircle(bitmap) else null
                    expandedView.setImageViewBitmap(R.id.iv_avatar, circleBitmap)
                }
                expandedView.setTextViewText(R.id.tv_title, bigTxt)
                //收拢视图、悬浮视图；Android S 及以上再设置展开视图

                builder.setCustomContentView(collapsedView)
                // The heads-up banner reuses the collapsed layout.
                builder.setCustomHeadsUpContentView(collapsedView)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setCustomBigContentView(expandedView)
                }
                builder.setContent(collapsedView)
            } else {
                //没有大图就使用默认图片作为大图标
                if (bitmap == null) {
                    // The !! throws if the default image cannot be loaded; the outer catch then
                    // reports the failure as a push error.
                    val drawable: Drawable =
                        ContextCompat.getDrawable(AppUtils.getContext(), R.mipmap.ic_img_default)!!
                    builder.setLargeIcon(drawable.toBitmap())
                } else {
                    builder.setLargeIcon(bitmap)
                }
            }

            // Used only to count active notifications after posting; a null manager just leads to
            // a count of 0.
            val notificationManager =
                AppUtils.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            bigTxt?.let { bigTxt: String ->
                NotificationManagerCompat.from(AppUtils.getContext()).notify(
                    messageId,
                    builder.build()
                )
                val tmpNtfs: Array<StatusBarNotification>? =
                    notificationManager?.activeNotifications
                // Active notifications are counted after this one is posted; a missing manager or
                // list counts as 0.
                val oldNtfsSize = tmpNtfs?.size ?: 0
                // The summary shares the group key msgId.toString() and is posted after its
                // member, using msgId as its own notification id.
                if (message.isGroup) {
                    showGroupSummary(
                        message.messageChannel,
                        msgId,
                        bigTxt,
                        smallTxt
                    )
                }

                // Example of the state field: if the count is 3 after posting, the event reports
                // "success"; if the count is 0, it reports "failure".
                val event = FeedbackPushEvent(CommonEventValue.Feedback.PUSH_DISPLAY)
                event.typeKey.set(message.messageType.toString())
                event.pushIdKey.set(message.pushId.toString())
                event.recIdKey.set(message.pushRecId.toString())
                event.fromKey.set(message.pushFrom.toString())
                event.timeKey.set(System.currentTimeMillis())
                // Records whether the message's channel was allowed when the notification was
                // posted, so a "failure" state can be compared with the user's settings.
                event.pushEnableKey.set(
                    PushNotifier.isChannelAllowed(
                        AppUtils.getContext(),
                        message.messageChannel
                    )
                )
                event.stateKey.set(if (oldNtfsSize > 0) "success" else "failure")
                event.report()

                Log.i(
                    "tag_push",
                    "show notification success: $msgId, $bigTxt, $smallTxt"
                )
            }
        } catch (e: Throwable) {
            // Catches any throwable from building, posting or the display report, and sends a
            // sampled error event whose state is the exception message, which may be null.
            Log.e("tag_push", "show notification error:$e")
            val event = SampledFeedbackPushEvent(CommonEventValue.Feedback.PUSH_ERROR)
            event.typeKey.set(message.messageType.toString())
            event.pushIdKey.set(message.pushId.toString())
            event.fromKey.set(message.pushFrom)
            event.recIdKey.set(message.pushRecId)
            event.resourceIdKey.set(message.resourceID)
            event.stateKey.set(e.message)
            event.report()
        }
    }

    /**
     * Posts an inbox-style summary with the title and text as two lines. Because msgId is its id,
     * a later summary for the same message type replaces the earlier one.
     */
    fun showGroupSummary(
        msgType: String,
        msgId: Int,
        bigTxt: String,
        smallTxt: String
    ) {

        val builder = NotificationCompat.Builder(AppUtils.getContext(), msgType)
        builder.setContentTitle(bigTxt)
        builder.setContentText(smallTxt)
        builder.setAutoCancel(true) // 自动取消
        builder.setSmallIcon(getNotificationIcon())

        // 收件箱样式
        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.addLine(bigTxt)
        inboxStyle.addLine(smallTxt)
        builder.setStyle(inboxStyle)

        // 分组键及分组摘要
        builder.setGroup(msgId.toString())
        // Marking it as the summary lets the system bundle the members that share this group key
        // under it.
        builder.setGroupSummary(true)
        val notification = builder.build()

        NotificationManagerCompat.from(AppUtils.getContext()).notify(
            msgId,
            notification
        )
    }
}
