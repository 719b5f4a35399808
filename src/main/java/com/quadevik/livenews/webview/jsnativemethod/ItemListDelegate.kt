package com.quadevik.livenews.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel
import webview.bridge.JsBridge

/**
 * The web page's share sheet ([ShareHandler]) ended: the page hears the channel it was shared to,
 * or -1 when it failed.
 */
class ItemListDelegate(
  val activity: FragmentActivity,
  val shareHandler: ShareHandler,
  val callback: JsBridge.Callback,
) : ShareCallback {
  override fun onShareStart() = Unit

  override fun onShareSuccess(channel: ShareChannel, resultCode: Int) =
    ShareHandler.dispatchChannelResult(shareHandler, channel, callback)

  override fun onShareComplete(channel: ShareChannel?) =
    ShareHandler.dispatchChannelResult(shareHandler, channel, callback)

  override fun onShareFailed(channel: ShareChannel?) =
    ShareHandler.dispatchChannelResult(shareHandler, null, callback)
}
