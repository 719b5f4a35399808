/*
 * Shares images, links and text to Facebook, WhatsApp, Messenger or the SYSTEM channel, and
 * reports start, success, cancel and errors to a ShareCallback. Once shareLink's URL check passes,
 * each entry point stamps the time into AdStorage, keeps the callback in a weak reference and
 * checks that the target app is installed before branching per channel. Image shares for intent
 * channels run in a coroutine on this manager's own supervisor scope: downloadImage suspends until
 * ImageDownloadCallback resumes it with a file Uri, and startImageShare then sends that Uri in an
 * ACTION_SEND intent. Facebook results arrive through callbackManager and facebookCallback, which
 * report to the stored callback, drop it and reset the AdStorage value to 0.
 */
package com.quadevik.livenews.base.share.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.CallbackManager
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BitmapShareTarget
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel
import app.ads.state.AdStorage
import dispatchers.AppDispatchers
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import app.network.Result2

/**
 * 分享管理
 */
class ShareManager : ShareDelegate, CoroutineScope {

    /**
     * Delegates to scope, so launch calls in this class run on AppDispatchers.dispatcher under a
     * SupervisorJob, where one failed share coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Holds the callback of the most recent share only; each entry point overwrites it, and the
     * Facebook callbacks clear it once they have reported.
     */
    var shareCallbackRef: WeakReference<ShareCallback>? = null

    val scope = CoroutineScope(SupervisorJob() + AppDispatchers.dispatcher)

    // facebook回调管理
    val callbackManager by lazy { CallbackManager.Factory.create()!! }

    override fun shareLink(
        activity: FragmentActivity,
        channel: ShareChannel,
        imageUrl: String,
        text: String,
        link: String,
        shareCallback: ShareCallback
    ) {
        // Only URLs starting with http pass. A relative path such as /img/a.jpg returns here
        // without stamping AdStorage or calling any callback method.
        if (!imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
            return
        }
        // Records when sharing began; facebookCallback sets it back to 0 when Facebook reports a
        // result.
        AdStorage().disableShowDuration = System.currentTimeMillis()
        shareCallbackRef = WeakReference(shareCallback)
        // 判断是否经应用是否存安装
        if (!isChannelInstalled(channel, "image/*")) {
            // showToast is true only in the not-installed case; download, launch and Facebook
            // failures pass false.
            shareCallback.onShareError(channel, showToast = true)
            return
        }
        when (channel) {
            ShareChannel.FB -> {
                // Facebook gets a 200x200 RGB_565 bitmap loaded by Glide, and the target receives
                // everything needed to finish the share once loading completes, including this
                // manager.
                val imgSize: Int = 200
                val options = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .override(imgSize, imgSize)
                Glide.with(AppUtils.getContext())
                    .asBitmap()
                    .apply(options)
                    .load(imageUrl)
                    .into(BitmapShareTarget(ShareParams(text, activity, this, shareCallback, channel)))
            }
            ShareChannel.SYSTEM -> {
                // 将图片以文件形式下载下来
                launch {
                    shareCallback.onShareStart()
                    val destDir = activity.cacheDir
                    destDir.mkdirs()
                    // The file name is the current time in milliseconds plus .jpg, for example
                    // 1234567890123.jpg in the activity's cache directory, so shares made in
                    // different milliseconds do not overwrite each other.
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    when (val result = downloadImage(imageUrl, destDir.absolutePath + "/$fileName")) {
                        is Result2.Success<*> -> {
                            val uri = result.value as Uri
                            startImageShare(activity, channel, text, uri)
                        }
                        else -> {
                            // When the download fails, the system channel still opens, sending the
                            // link as text with an empty stream Uri instead of reporting an error.
                            startImageShare(activity, channel, link, Uri.EMPTY)
                        }
                    }
                }
            }
            ShareChannel.WHATSAPP,
            ShareChannel.MESSENGER -> {
                // 将图片以文件形式下载下来
                launch {
                    shareCallback.onShareStart()
                    val destDir = activity.cacheDir
                    destDir.mkdirs()
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    when (val result = downloadImage(imageUrl, destDir.absolutePath + "/$fileName")) {
                        is Result2.Success<*> -> {
                            val uri = result.value as Uri
                            startImageShare(activity, channel, text, uri)
                        }
                        else -> {
                            // Unlike the system channel, WhatsApp and Messenger give up when the
                            // download fails and report an error without a toast.
                            shareCallback.onShareError(channel, showToast = false)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 分享文字
     */
    override fun shareImage(
        activity: FragmentActivity,
        channel: ShareChannel,
        text: String,
        shareCallback: ShareCallback
    ) {
        // This shares plain text: only the text argument goes into EXTRA_TEXT, and Facebook is not
        // handled here.
        AdStorage().disableShowDuration = System.currentTimeMillis()
        shareCallbackRef = WeakReference(shareCallback)
        // 判断是否经应用是否存安装
        if (!isChannelInstalled(channel, "text/plain")) {
            shareCallback.onShareError(channel, showToast = true)
            return
        }
        when (channel) {
            ShareChannel.SYSTEM,
            ShareChannel.MESSENGER,
            ShareChannel.WHATSAPP -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // A blank package name, as for the system channel, leaves the intent untargeted;
                // otherwise it goes only to that app.
                if (channel.packageName.isNotEmpty()) {
                    shareIntent.setPackage(channel.packageName)
                }
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                shareCallback.onShareStart()
                // The outcome comes back to the activity under the channel's request code, not
                // through this manager.
                activity.startActivityForResult(shareIntent, channel.requestCode)
            }
            else -> {}
        }
    }

    override fun shareText(
        activity: Activity,
        channel: ShareChannel,
        text: String,
        link: String,
        shareCallback: ShareCallback
    ) {
        AdStorage().disableShowDuration = System.currentTimeMillis()
        shareCallbackRef = WeakReference(shareCallback)
        // 判断是否经应用是否存安装
        if (!isChannelInstalled(channel, "text/plain")) {
            shareCallback.onShareError(channel, showToast = true)
            return
        }
        when (channel) {
            ShareChannel.FB -> {
                // facebook分享文字信息
                val shareLinkContent = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .setQuote(text)
                    .build()
                val shareDialog = ShareDialog(activity)
                // The dialog reports to facebookCallback only when the activity passes its results
                // on to callbackManager.
                shareDialog.registerCallback(callbackManager, facebookCallback)
                shareCallback.onShareStart()
                shareDialog.show(shareLinkContent)
            }
            ShareChannel.SYSTEM,
            ShareChannel.MESSENGER,
            ShareChannel.WHATSAPP -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                if (channel.packageName.isNotEmpty()) {
                    shareIntent.setPackage(channel.packageName)
                }
                shareIntent.type = "text/plain"
                // Intent channels receive only the link; text is used just as the Facebook quote
                // above.
                shareIntent.putExtra(Intent.EXTRA_TEXT, link)
                shareCallback.onShareStart()
                activity.startActivityForResult(shareIntent, channel.requestCode)
            }
            else -> {}
        }
    }

    // 检查应用是否存在
    private fun isChannelInstalled(channel: ShareChannel, mimeType: String): Boolean {
        val packageName = channel.packageName
        if (packageName.isEmpty()) {
            // 系统分享总是安装的
            return true
        }
        // 通过Intent获取系统应用列表
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = mimeType
        val resolveInfoList =
            AppUtils.getContext().packageManager.queryIntentActivities(sendIntent, 0)
        if (resolveInfoList.isEmpty()) {
            return false
        }
        for (resolveInfo in resolveInfoList) {
            val packName = resolveInfo.activityInfo.packageName.lowercase(Locale.ENGLISH)
            // This is a substring match on the lowercased package name, so a channel package of
            // com.example also matches com.example.lite; the channel's own name is compared as
            // stored.
            if (packName.contains(packageName)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds an image ACTION_SEND intent carrying both the stream Uri and the text; an empty Uri
     * from a failed download is still attached as EXTRA_STREAM.
     */
    internal fun startImageShare(activity: Activity,
                                channel: ShareChannel,
                                text: String,
                                uri: Uri
    ) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        if (channel.packageName.isNotEmpty()) {
            shareIntent.setPackage(channel.packageName)
        }
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // A failed launch, such as no matching activity, is reported through the current share
        // callback as an error.
        try {
            activity.startActivityForResult(shareIntent, channel.requestCode)
        } catch (e: Exception) {
            shareCallbackRef?.get()?.onShareError(channel, showToast = false)
            return
        }
    }

    /**
     * 下载图片
     */
    internal suspend fun downloadImage(url: String, filePath: String) =
        suspendCancellableCoroutine<Result2<Uri>> { continuation ->
            val request = Request.Builder()
                .get()
                .url(url)
                .build()
            // A new OkHttpClient is made for every download. enqueue returns at once, and the
            // coroutine stays suspended until ImageDownloadCallback resumes it.
            val call = OkHttpClient().newCall(request)
            call.enqueue(ImageDownloadCallback(continuation, filePath))
        }

    // Facebook分享回调管理
    val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            // Reads the callback before clearing the reference, so each Facebook result is
            // reported at most once, and not at all if the callback was already collected.
            shareCallbackRef?.get()?.onShareSuccess(ShareChannel.FB)
            shareCallbackRef = null
            AdStorage().disableShowDuration = 0L
        }

        override fun onCancel() {
            shareCallbackRef?.get()?.onShareCancel(ShareChannel.FB)
            shareCallbackRef = null
            AdStorage().disableShowDuration = 0L
        }

        override fun onError(error: FacebookException) {
            shareCallbackRef?.get()?.onShareError(ShareChannel.FB, showToast = false)
            shareCallbackRef = null
            AdStorage().disableShowDuration = 0L
        }
    }
}
