/*
 * Makes sure the image for a URL is cached, then shares only text and link through shareText. The
 * image is never attached, so the cache check just decides whether a download runs first.
 */
package com.quadevik.livenews.base.share.manager

import android.app.Activity
import app.network.Result2
import callback.ShareCallback
import com.fenmero.framework.frame.utils.UrlHashUtils
import com.quadevik.livenews.base.share.data.ShareChannel
import app.storage.CacheDirs
import java.io.File
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers

// Shares the text and link once the image is cached, downloading the image first when needed.
suspend fun ShareManager.shareImageTextLink(
    imageUrl: String,
    shareCallback: ShareCallback,
    activity: Activity,
    channel: ShareChannel,
    text: String,
    link: String,
) {
    val filePath = "${CacheDirs.imageDir}${UrlHashUtils.hash(imageUrl)}.jpg"
    val file = File(filePath)
    if (file.exists() && file.isFile) {
        shareCallback.onInput()
        shareText(activity, channel, text, link, shareCallback)
    } else {
        // Only success or failure matters here; the Uri a successful download returns is dropped.
        when (downloadImage(imageUrl, filePath)) {
            is Result2.Success ->
                withContext(AppDispatchers.main) {
                    // withContext keeps onInput and shareText on the main dispatcher.
                    shareImageTextLinkBlock(shareCallback, activity, channel, text, link)
                }

            else -> shareCallback.onError(channel, 0)
        }
    }
}
