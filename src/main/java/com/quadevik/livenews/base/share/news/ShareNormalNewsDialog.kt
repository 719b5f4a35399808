package com.quadevik.livenews.base.share.news

import android.view.View
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.BaseShareDialog

/**
 * 分享新闻弹窗: the caller sets shareTitle, shareImage and shareUrl (the news link) and shows it;
 * a channel gets the title and the link.
 */
class ShareNormalNewsDialog : BaseShareDialog(R.layout.share_dialog_bottom_share_big_video) {
    override fun getDialogTag(): String = "ShareNormalNewsDialog"

    override fun onContentViewCreated(view: View) = bindShareButtons(view, ::share, ::dismissSafely)

    fun share(channel: ShareChannel?, copyLink: Boolean) = shareToChannel(channel, copyLink)

    fun onPlatformShare(channel: ShareChannel?, copyLink: Boolean) = share(channel, copyLink)

    fun dismissSafely() = dismiss()
}
