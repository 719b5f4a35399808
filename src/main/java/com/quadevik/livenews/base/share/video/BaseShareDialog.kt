/*
 * Builds and sends a share link for one video from a bottom dialog. Callers set the title, cover,
 * optional ready-made URL, video id, rec id and country on the dialog before it is shown;
 * shareVideo then builds shareLink once, and shareToChannel copies it or hands it to
 * ShareManagerHolder. Every share result goes through internalCallback, which forwards it to
 * shareCallback and hides the loading indicator shown by showLoading. ShareDialogLauncher fills
 * these fields from a Video and shows ShareBigVideoDialog.
 */
package com.quadevik.livenews.base.share.video

import android.net.Uri
import android.util.Base64
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import callback.ShareCallback
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BottomDialogFragment
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.manager.ShareManagerHolder
import com.quadevik.livenews.video.export.data.Video
import java.net.URLEncoder
import java.util.Locale

abstract class BaseShareDialog(@LayoutRes layoutId: Int) : BottomDialogFragment(layoutId) {

    /**
     * Outside listener; it gets complete, failed and success events through internalCallback, but
     * not onShareStart.
     */
    var shareCallback: ShareCallback? = null

    var shareTitle: String = "" // 标题
    var shareImage: String? = "" // 封面
    /**
     * When non-empty, this is shared instead of shareLink, but shareLink must still be non-empty
     * or shareToChannel returns early.
     */
    var shareUrl: String? = "" // 有分享链接时直接拿去分享

    var videoId: String = ""
    var recId: String = ""
    var country: String = ""
    /**
     * Stays empty until shareVideo builds it; after that it is reused by later shares from the
     * same dialog.
     */
    var shareLink: String = ""

    /**
     * 内部回调用于做清理工作
     */
    private val internalCallback = object : ShareCallback {
        // Each handler hides the loading indicator, so a channel that calls showLoading relies on
        // one of these callbacks to clear it.
        override fun onShareComplete(channel: ShareChannel?) {
            shareCallback?.onShareComplete(channel)
            dismissLoading()
        }

        override fun onShareStart() {
            dismissLoading()
        }

        override fun onShareFailed(channel: ShareChannel?) {
            shareCallback?.onShareFailed(channel)
            dismissLoading()
        }

        override fun onShareSuccess(channel: ShareChannel, num: Int) {
            shareCallback?.onShareSuccess(channel, num)
            dismissLoading()
        }
    }

    /**
     * 分享视频
     */
    fun shareVideo(channel: ShareChannel?, copyLink: Boolean) {
        // shareLink is built only on the first call; a later call skips straight to sending.
        if (shareLink.isNotEmpty()) {
            shareToChannel(channel, copyLink)
        } else {
            val country = country
            val targetLink = "https://g.portal.example/video/detail"
            val uri = Uri.parse(targetLink)
            val builder = uri.buildUpon()
            val videoId = videoId
            val recId = recId
            // For videoId "v1" and recId "r2" the query part is
            // "?extra_vid=v1&extra_rec_id=r2&extra_from=share".
            val deepLink = "$builder?extra_vid=$videoId&extra_rec_id=$recId&extra_from=share"

            // An empty country falls back to the app's current country, lowercased with
            // Locale.ROOT so the result does not depend on the device locale.
            val image = if (country.isNotEmpty()) {
                app.network.ApiHosts.shareUrl(country)
            } else {
                val appCountry = AppLocalConfigManager.currentCountryLang.country
                    .lowercase(Locale.ROOT)
                app.network.ApiHosts.shareUrl(appCountry)
            }

            // NO_WRAP keeps the Base64 on one line; it is then URL-encoded because Base64 output
            // can contain '+', '/' and '='.
            val base64Link = Base64.encodeToString(deepLink.toByteArray(), Base64.NO_WRAP)
            shareLink = "${image}v1/video/share?vid=$videoId&redirect=${URLEncoder.encode(base64Link, "UTF-8")}"
            shareToChannel(channel, copyLink)
        }
    }

    /**
     * 发送到指定渠道
     */
    fun shareToChannel(shareSource: ShareChannel? = null, shareCopy: Boolean) {
        // Returns without sharing when the dialog is not attached to an activity.
        val activity = activity ?: return
        if (shareLink.isEmpty()) return
        val shareUrl =
            if (!shareUrl.isNullOrEmpty()) shareUrl!! else shareLink

        // Copying takes precedence: when shareCopy is true the channel argument is ignored.
        if (shareCopy && shareUrl.isNotEmpty()) { // 复制链接
            // The toast and the COPY_LINK completion only happen when this call returns true.
            if (androidx.work.impl.a_2.copyToClipboard(shareUrl, shareUrl)) {
                toast.ToastUtils.showText(getString(R.string.share_copy_success))
                internalCallback.onShareComplete(ShareChannel.COPY_LINK)
            }
        } else if (shareSource != null) { // 其他渠道
            when (shareSource) {
                // FB
                ShareChannel.FB -> {
                    // The indicator is hidden by internalCallback once ShareManagerHolder reports
                    // back.
                    showLoading()
                    val shareTitle = "$shareTitle\n\n${AppUtils.getString(R.string.share_video_desc)} $shareUrl"
                    ShareManagerHolder.getInstance()
                        .shareText(activity, shareSource, shareTitle, shareUrl, internalCallback)
                }
                // Messenger
                ShareChannel.MESSENGER -> {
                    showLoading()
                    val shareTitle = "$shareTitle\n\n${AppUtils.getString(R.string.share_video_desc)} $shareUrl"
                    ShareManagerHolder.getInstance()
                        .shareText(activity, shareSource, shareTitle, shareUrl, internalCallback)
                }
                // Whatsapp
                ShareChannel.WHATSAPP -> {
                    showLoading()
                    val shareTitle = "$shareTitle\n\n${AppUtils.getString(R.string.share_video_desc)} $shareUrl"
                    val shareImage = shareImage
                    // The built title always contains the newlines, so in practice a missing cover
                    // image is what stops a WhatsApp share.
                    if (shareTitle.isEmpty() || shareImage.isNullOrEmpty()) {
                        dismissLoading()
                        return
                    }

                    ShareManagerHolder.getInstance()
                        .shareLink(activity, shareSource, shareImage, shareTitle, shareUrl, internalCallback)
                }
                else -> {
                    // This branch shows no loading indicator and passes neither the image nor the
                    // URL separately, only the text with the URL appended.
                    val shareTitle = "$shareTitle\n\n${AppUtils.getString(R.string.share_video_desc)} $shareUrl"
                    ShareManagerHolder.getInstance()
                        .shareImage(activity, shareSource, shareTitle, internalCallback)
                }
            }
        }
    }

    object ShareDialogLauncher {
        /**
         * Nothing is shown when manager is null, because the return happens before show.
         */
        fun show(country: String, video: Video, manager: FragmentManager?, shareCallback: ShareCallback) {
            // 判断url是不是空
            val shareImage = video.thumbnail?.url?.let {
                // A thumbnail that is null or has an empty URL falls back to the same default
                // image.
                if (it.isEmpty()) "https://cdn.portal.example/logo.png" else it
            } ?: "https://cdn.portal.example/logo.png"

            ShareBigVideoDialog().apply {
                this.shareCallback = shareCallback
                this.shareTitle = video.description
                this.shareImage = shareImage
                this.shareUrl = video.shareUrl
                this.videoId = video.videoId
                this.recId = video.recId ?: ""

                this.country = country
            }.show(manager ?: return)
        }
    }

}
