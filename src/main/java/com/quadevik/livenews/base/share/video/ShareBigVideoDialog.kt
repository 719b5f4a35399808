/*
 * Shows a bottom sheet with the video's title and rounded cover and turns each button tap into a
 * share through the inherited BaseShareDialog logic. The fields it displays must already be set
 * when the content view is created.
 */
package com.quadevik.livenews.base.share.video

import android.view.View
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick as safeSetOnClickListener
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.databinding.ShareDialogBottomShareBigVideoBinding
import com.quadevik.livenews.base.share.data.ShareChannel

/**
 * 分享大视频弹窗
 */
class ShareBigVideoDialog : BaseShareDialog(R.layout.share_dialog_bottom_share_big_video) {

    private val TAG = ShareBigVideoDialog::class.java.simpleName

    /**
     * Each access goes through viewholder.fragmentBinding and casts the result, so it is only
     * usable once the view exists.
     */
    private val binding: ShareDialogBottomShareBigVideoBinding
        get() = viewholder.fragmentBinding(ShareDialogBottomShareBigVideoBinding::bind, this) as ShareDialogBottomShareBigVideoBinding

    /** Shares to [channel], or copies the link when [copyLink] (androidx.room.b_2 kind 3: Messenger). */
    fun shareTo(channel: ShareChannel?, copyLink: Boolean) = shareVideo(channel, copyLink)

    override fun getDialogTag(): String {
        return TAG
    }

    /**
     * Runs after the launcher has assigned shareTitle and shareImage; values set later are not
     * shown.
     */
    override fun onContentViewCreated(view: View) {
        binding.apply {
            val shareTitle = shareTitle
            videoTitleTv.text = shareTitle

            val shareImage = shareImage
            ImageLoader.loadRoundImage(shareImage, videoIv, radius = DisplayUtils.dp2px(4f))

            // 关闭
            cancelTv.safeSetOnClickListener { dismiss() }

            // 点击分享
            fbLl.safeSetOnClickListener { shareVideo(ShareChannel.FB, false) }
            waLl.safeSetOnClickListener { shareVideo(ShareChannel.WHATSAPP, false) }
            // Unlike the other buttons, this one does not call shareVideo directly; it passes this
            // dialog and 3 to androidx.room.b_2 and invokes the result with the clicked view.
            messageLl.safeSetOnClickListener { androidx.room.b_2(this@ShareBigVideoDialog, 3).invoke(it) }
            // A null channel with copyLink true copies the link to the clipboard instead of
            // opening an app.
            copyLl.safeSetOnClickListener { shareVideo(null, true) }
            moreLl.safeSetOnClickListener { shareVideo(ShareChannel.MORE, false) }
        }
    }

}
