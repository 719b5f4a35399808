/*
 * Glide target that turns the loading of a push message's large image into a notification. It
 * posts with the bitmap on success or without an image on failure. The Ref.BooleanRef in
 * state.shown is shared by both callbacks, so at most one notification is posted per state. The
 * casts require shown to be a Ref.BooleanRef and message a PushMessage.
 */
package com.quadevik.livenews.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.android.gms.internal.measurement.PushImageState
import com.quadevik.livenews.base.push.data.PushMessage
import com.bumptech.glide.request.target.CustomTarget
import kotlin.jvm.internal.Ref
import app.push.PushNotifier

/**
 * 自定义Target，用于加载推送大图并显示通知
 */
class PushImageTarget(
    val state: PushImageState
) : CustomTarget<Bitmap>() {

    //-------------------------------------------职能方法
    @Override
    override fun onLoadCleared(placeholder: Drawable?) {}

    @Override
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        //*照片加载成功，显示带图片的通知
        val shown = state.shown as Ref.BooleanRef
        // The flag is set before posting, so any later callback for the same state is ignored.
        if (!shown.element) {
            shown.element = true
            // The ID is the current millis modulo Int.MAX_VALUE, which fits in an Int:
            // 5,000,000,000 gives 705,032,706.
            PushNotifier.showPushNotification(
                messageId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                message = state.message as PushMessage,
                bitmap = resource
            )
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        //*照片加载失败，回退到无图通知
        val shown = state.shown as Ref.BooleanRef
        // This is the same guard as on success, so a failure after an earlier success posts
        // nothing.
        if (!shown.element) {
            shown.element = true
            PushNotifier.showPushNotification(
                messageId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                message = state.message as PushMessage,
                bitmap = null
            )
        }
    }
}
