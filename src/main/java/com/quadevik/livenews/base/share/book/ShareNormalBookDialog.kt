/*
 * Shows a book's share sheet in the big-video share layout: bindShareButtons fills the title and
 * cover, takes shareUrl as the link when none was set, and sends each channel button to share,
 * which passes the channel and copy flag on to shareToChannel; cancel dismisses the dialog.
 */
package com.quadevik.livenews.base.share.book

import android.view.View
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.bindShareButtons
import com.quadevik.livenews.base.share.video.BaseShareDialog

/** 分享书籍弹窗: the caller sets the book's title, cover and link (shareUrl) and shows it. */
class ShareNormalBookDialog : BaseShareDialog(R.layout.share_dialog_bottom_share_big_video) {
    override fun getDialogTag(): String = "ShareNormalBookDialog"

    /**
     * The trailing lambda is what the cancel button runs.
     */
    override fun onContentViewCreated(view: View) = bindShareButtons(view, ::share) { dismiss() }

    /**
     * The copy button arrives here as a null channel with copyLink true.
     */
    fun share(channel: ShareChannel?, copyLink: Boolean) = shareToChannel(channel, copyLink)

    /**
     * Same path as share.
     */
    fun onPlatformShare(channel: ShareChannel?, copyLink: Boolean) = share(channel, copyLink)

    /**
     * Same path as share.
     */
    fun shareTo(channel: ShareChannel?, copyLink: Boolean) = share(channel, copyLink)
}
