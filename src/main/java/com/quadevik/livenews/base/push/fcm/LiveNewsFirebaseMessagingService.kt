/*
 * Receives Firebase Cloud Messaging pushes, turns their data payload into a PushMessage and hands
 * it to the shared dispatcher. It first builds today's delivery window from the configured start
 * and end times and drops any push arriving outside it. Missing or non-numeric payload values fall
 * back to defaults, and some message types force a specific notification channel. A new FCM token
 * resets the stored lastReportFcmToken value and is passed to the token registry.
 */
package com.quadevik.livenews.base.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.TimeUtils.formatDate
import com.fenmero.framework.frame.utils.TimeUtils.parseTime as parseDateTime
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.base.push.data.PushMessageType
import com.quadevik.livenews.base.push.manager.PushDispatcherHolder
import com.quadevik.livenews.base.push.manager.PushTokenRegistryHolder
import app.push2.PushSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class LiveNewsFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // The window bounds are today's formatted date joined with the configured times, so a
        // window whose end falls before its start leaves no valid time and every push is dropped.
        val currentTimeMillis = System.currentTimeMillis()
        val date = formatDate(currentTimeMillis)
        val startTime = "$date ${PushSettings().pushStartTime}"
        val endTime = "$date ${PushSettings().pushEndTime}"
        // Pushes arriving outside today's configured time window are ignored
        if (currentTimeMillis < parseDateTime(startTime) || currentTimeMillis > parseDateTime(endTime)) {
            val time = SimpleDateFormat("EEE, MMM dd HH:mm:ss", Locale.getDefault()).format(Date(currentTimeMillis))
            val data = message.data
            val messageId = message.messageId
            val messageType = message.messageType
            Objects.toString(data)
            return
        }
        val data = message.data
        val messageId = message.messageId
        val messageType = message.messageType
        Objects.toString(data)

        // A missing or non-numeric pushId or messageType becomes -1, which does not match the type
        // checks below and leaves the default channel in place.
        val pushId = data["pushId"]?.toLongOrNull() ?: -1L
        val resourceId = data["resourceId"] ?: ""
        var pushType = data["messageType"]?.toLongOrNull() ?: -1L
        val pushTitle = data["pushTitle"] ?: null
        val pushContent = data["pushContent"] ?: null
        val pushData = data["pushData"]
        val iconUrl = data["large_icon_url"] ?: null
        val deeplink = data["deeplink"] ?: null
        // When pushTime is absent or unparseable, the arrival time is used instead.
        val pushTime = data["pushTime"]?.toLongOrNull() ?: System.currentTimeMillis()
        var messageChannel = data.get("messageChannel") ?: AppUtils.getContext().getString(R.string.news_channel_event)
        val resourceType = data["resourceType"]?.toIntOrNull() ?: 0
        val resourceTimestamp = data["resourceTimestamp"]?.toLongOrNull() ?: 0L

        // Flags are parsed as numbers, and any value above zero counts as true at construction.
        // Grouping and sound default to on, while vibrate, silent and foreground default to off,
        // so a flag sent as text such as "true" takes its default.
        val isGroup = data["isGroup"]?.toLongOrNull() ?: 1L
        val isSound = data["isSound"]?.toLongOrNull() ?: 1L
        val isVibrate = data["isVibrate"]?.toLongOrNull() ?: 0L
        val isSilent = data["isSilent"]?.toLongOrNull() ?: 0L
        val pushRecId = data["pushRecId"] ?: ""
        val isForeground = data["isForeground"]?.toLongOrNull() ?: 0L
        // For these two types the channel is replaced even when the payload supplied its own
        // messageChannel.
        if (pushType == PushMessageType.TYPE10.type) {
            messageChannel = AppUtils.getContext().getString(R.string.weather_channel_event)
        } else if (pushType == PushMessageType.TYPE4.type) {
            messageChannel = AppUtils.getContext().getString(R.string.newsbar_channel_event)
        }

        // The empty string and null arguments are fixed values and are not taken from the payload.
        val msg = PushMessage(pushId, "", pushType, pushRecId, null,pushTitle, pushContent, pushData, iconUrl, deeplink, isGroup>0, isSound>0, isVibrate>0, isSilent>0, isForeground>0, messageChannel, resourceId, resourceType, resourceTimestamp,pushTime)

        PushDispatcherHolder.dispatcher.value.dispatch(msg)
    }

    override fun onNewToken(token: String) {
        // The stored value is reset before the new token is handed to the registry.
        PushSettings().lastReportFcmToken = 0
        PushTokenRegistryHolder.registry.value.register(token)
    }
}
