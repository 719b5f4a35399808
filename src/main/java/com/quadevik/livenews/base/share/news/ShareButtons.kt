package com.quadevik.livenews.base.share.news

import android.view.View
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.databinding.ShareDialogBottomShareBigVideoBinding
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.BaseShareDialog

/**
 * Fills a news or book share dialog as ShareBigVideoDialog fills its own: title and cover on top,
 * one button per channel (copy needs no channel), cancel closes through [close].
 */
internal fun BaseShareDialog.bindShareButtons(view: View, share: (ShareChannel?, Boolean) -> Unit, close: () -> Unit) {
    // The link to share is the item's own share URL when the caller set no other.
    if (shareLink.isEmpty()) shareLink = shareUrl.orEmpty()
    ShareDialogBottomShareBigVideoBinding.bind(view).apply {
        videoTitleTv.text = shareTitle
        ImageLoader.loadRoundImage(shareImage, videoIv, radius = DisplayUtils.dp2px(4f))
        cancelTv.setOnClick { close() }
        fbLl.setOnClick { share(ShareChannel.FB, false) }
        waLl.setOnClick { share(ShareChannel.WHATSAPP, false) }
        messageLl.setOnClick { share(ShareChannel.MESSENGER, false) }
        copyLl.setOnClick { share(null, true) }
        moreLl.setOnClick { share(ShareChannel.SYSTEM, false) }
    }
}
