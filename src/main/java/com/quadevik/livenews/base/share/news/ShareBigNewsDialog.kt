/*
 * Shows a news share sheet in the big-video layout, filled and wired by bindShareButtons; a
 * channel tap goes to shareNews.
 */
package com.quadevik.livenews.base.share.news

import android.view.View
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.BaseShareDialog

/** 分享大图新闻弹窗: as ShareNormalNewsDialog, for a news shown with its big image. */
class ShareBigNewsDialog : BaseShareDialog(R.layout.share_dialog_bottom_share_big_video) {
    override fun getDialogTag(): String = "ShareBigNewsDialog"

    /**
     * Cancel runs close, which dismisses the dialog.
     */
    override fun onContentViewCreated(view: View) = bindShareButtons(view, ::shareNews, ::close)

    fun shareNews(channel: ShareChannel?, copyLink: Boolean) = shareToChannel(channel, copyLink)

    fun close() = dismiss()
}
