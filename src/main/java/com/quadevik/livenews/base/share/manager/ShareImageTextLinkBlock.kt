/*
 * Called on the main dispatcher after a download succeeds; it signals input, then hands text and
 * link to shareText.
 */
package com.quadevik.livenews.base.share.manager

import android.app.Activity
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel

internal suspend fun ShareManager.shareImageTextLinkBlock(
    shareCallback: ShareCallback,
    activity: Activity,
    channel: ShareChannel,
    text: String,
    link: String,
) {
    shareCallback.onInput()
    shareText(activity, channel, text, link, shareCallback)
}
