package com.quadevik.livenews.base.push.manager

import android.graphics.Bitmap
import app.db.LanguageDatabase
import app.push.PushNotifier
import app.push.PushSettings
import com.bumptech.glide.Glide
import com.fenmero.framework.frame.utils.AppUtils
import com.google.android.gms.internal.measurement.PushImageState
import com.quadevik.livenews.base.PushImageTarget
import com.quadevik.livenews.base.push.data.PushMessage
import kotlin.jvm.internal.Ref

/**
 * Hands a received push (FCM or the IM connection) on: kept in the push table, then shown as a
 * notification on its channel, with its large image when it has one.
 */
class PushDispatcher {

    fun dispatch(message: PushMessage) {
        LanguageDatabase.publicDb.pushMessageDao().insertPushMessage(message)
        if (!PushSettings().switchSubscribePush || message.isSilent) return
        PushNotifier.createNotificationChannel(message.messageChannel)
        if (!PushNotifier.isChannelAllowed(AppUtils.getContext(), message.messageChannel)) return
        val imageUrl = message.pushImageURL
        if (imageUrl.isNullOrEmpty()) {
            PushNotifier.showPushNotification((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), message, null)
        } else {
            Glide.with(AppUtils.getContext()).asBitmap().load(imageUrl)
                .into(PushImageTarget(PushImageState(message, Ref.BooleanRef())))
        }
    }
}

object PushDispatcherHolder {
    val dispatcher: Lazy<PushDispatcher> = lazy { PushDispatcher() }
}
