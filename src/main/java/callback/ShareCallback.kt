package callback

import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareChannel
import sharing.getChannelName
import toast.ToastUtils

/**
 * Outcome of a share through ShareManager. [onShareStart] comes when the share sheet or app is
 * about to open (the caller hides its loading state); [onShareComplete] when a channel's share is
 * done (a copied link, a finished share); [onShareFailed] when it could not run.
 */
interface ShareCallback {
    fun onShareStart()

    fun onShareSuccess(channel: ShareChannel, resultCode: Int = 0)

    fun onShareComplete(channel: ShareChannel?)

    fun onShareFailed(channel: ShareChannel?)

    /** The channel's app is missing ([showToast]: the user is told so) or the share failed on the way. */
    fun onShareError(channel: ShareChannel, showToast: Boolean = false) {
        if (showToast) ToastUtils.showText(AppUtils.getString(R.string.share_app_not_installed, getChannelName(channel)))
        onShareFailed(channel)
    }

    fun onShareCancel(channel: ShareChannel) = onShareComplete(channel)

    fun onInput() = onShareStart()

    fun onError(channel: ShareChannel, code: Int) = onShareFailed(channel)
}
