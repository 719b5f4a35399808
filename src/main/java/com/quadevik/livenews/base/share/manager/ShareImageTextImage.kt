/*
 * Looks up the image's cached JPEG and shares it with the text, either straight from the cache or
 * after a download that hands off to shareImageTextImageBlock on the main dispatcher. Both success
 * paths call onInput before sharing.
 */
package com.quadevik.livenews.base.share.manager

import android.app.Activity
import android.net.Uri
import android.os.Build
import app.network.Result2
import callback.ShareCallback
import androidx.core.content.FileProvider
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.UrlHashUtils
import com.quadevik.livenews.base.share.data.ShareChannel
import app.storage.CacheDirs
import java.io.File
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers

// Shares the cached image with the text, downloading the image first when it is not cached yet.
suspend fun ShareManager.shareImageTextImage(
    imageUrl: String,
    shareCallback: ShareCallback,
    activity: Activity,
    channel: ShareChannel,
    text: String,
) {
    // The file name is derived from the URL hash alone, so repeat shares of one URL check the same
    // path.
    val filePath = "${CacheDirs.imageDir}${UrlHashUtils.hash(imageUrl)}.jpg"
    val file = File(filePath)
    if (file.exists() && file.isFile) {
        shareCallback.onInput()
        val context = AppUtils.getContext()
        startImageShare(
            activity,
            channel,
            text,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the file goes out as a FileProvider content Uri with
                // authority packageName plus ".fileProvider"; older versions use a plain file Uri.
                FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
            } else {
                Uri.fromFile(file)
            },
        )
    } else {
        // Any non-Success result is reported as onError with code 0.
        when (val rlt = downloadImage(imageUrl, filePath)) {
            is Result2.Success -> withContext(AppDispatchers.main) {
                shareImageTextImageBlock(shareCallback, activity, channel, text, rlt)
            }

            else -> shareCallback.onError(channel, 0)
        }
    }
}
