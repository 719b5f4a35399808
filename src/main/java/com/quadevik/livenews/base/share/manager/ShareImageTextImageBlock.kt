/*
 * Finishes an image share after a successful download by calling onInput, then sharing the
 * downloaded Uri with the text.
 */
package com.quadevik.livenews.base.share.manager

import android.app.Activity
import android.net.Uri
import app.network.Result2
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel

internal suspend fun ShareManager.shareImageTextImageBlock(
    shareCallback: ShareCallback,
    activity: Activity,
    channel: ShareChannel,
    text: String,
    rlt: Result2.Success<Uri>,
) {
    shareCallback.onInput()
    startImageShare(activity, channel, text, rlt.value)
}
