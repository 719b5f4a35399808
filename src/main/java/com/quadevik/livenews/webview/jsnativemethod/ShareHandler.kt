/*
 * Opens the bottom share dialog for a JS share request and reports the chosen channel back as a
 * number. handleMethodCall first rejects requests with empty text. It then builds the dialog
 * arguments from the text, the link and the invite share source, and attaches a delegate that
 * holds the JS callback. dispatchChannelResult maps a channel, or null, to the integer sent
 * through that callback.
 */
package com.quadevik.livenews.webview.jsnativemethod

import android.os.Bundle
import webview.bridge.JsBridge
import com.fenmero.framework.frame.utils.AppUtils
import androidx.fragment.app.FragmentActivity
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.dialog.BottomShareDialog
import app.logging.RequestHandler

class ShareHandler : RequestHandler<ShareLinkRequest, Int> {

  override fun handleMethodCall(request: ShareLinkRequest, callback: JsBridge.Callback) {
    // 只判断的 text 是否为空（link 非必须）
    val text = request.text
    // Null or empty text returns before any dialog opens, so the callback is never answered.
    if (text.isNullOrEmpty()) {
      return
    }

    // Throws if there is no current activity or it is not a FragmentActivity.
    val activity = AppUtils.currentActivity() as FragmentActivity
    // One delegate is built before the branch and gets the activity, this handler and the
    // callback. It is the dialog's listener in both cases.
    val listener = ItemListDelegate(activity, this, callback)

    // The branches differ only in where the link goes. With isDeeplink true, it goes in
    // extra_share_deeplink and the flag is true. Otherwise it goes in extra_share_common_link and
    // the flag is false. For example, a link "x" with isDeeplink false gives a null deeplink and a
    // common link of "x".
    if (request.isDeeplink) {
      // deeplink：同时传 deeplink 字段
      val bundle = Bundle()
      bundle.putString("extra_share_text", request.text)
      bundle.putString("extra_share_deeplink", request.link)
      bundle.putString("extra_share_source", ShareLinkSource.InviteShare.source)
      bundle.putString("extra_share_image_url", "https://cdn.app.example/logo.png")
      // The link key that is not used is set to null rather than left out.
      bundle.putString("extra_share_common_link", null)
      bundle.putBoolean("extra_share_is_deeplink", true)
      val dialog = BottomShareDialog()
      dialog.arguments = bundle

      dialog.listener = listener
      dialog.show(activity.supportFragmentManager)
    } else {
      // share 类型：link 作为 commonLink 传入
      val bundle = Bundle()
      bundle.putString("extra_share_text", request.text)
      bundle.putString("extra_share_deeplink", null)
      bundle.putString("extra_share_source", ShareLinkSource.InviteShare.source)
      bundle.putString("extra_share_image_url", "https://cdn.app.example/logo.png")
      bundle.putString("extra_share_common_link", request.link)
      bundle.putBoolean("extra_share_is_deeplink", false)
      val dialog = BottomShareDialog()
      dialog.arguments = bundle
      dialog.listener = listener
      dialog.show(activity.supportFragmentManager)
    }
  }

  companion object {
    @JvmStatic
    fun dispatchChannelResult(
      shareHandler: ShareHandler,
      channel: ShareChannel?,
      callback: JsBridge.Callback,
    ) {
      when (channel) {
        // A null channel answers -1. Each channel listed below answers with its own requestCode.
        null -> callback.respond(-1)
        ShareChannel.FB -> callback.respond(ShareChannel.FB.requestCode)
        ShareChannel.WHATSAPP -> callback.respond(ShareChannel.WHATSAPP.requestCode)
        ShareChannel.SYSTEM -> callback.respond(ShareChannel.SYSTEM.requestCode)
        ShareChannel.MESSENGER -> callback.respond(ShareChannel.MESSENGER.requestCode)
        ShareChannel.COPY_LINK -> callback.respond(ShareChannel.COPY_LINK.requestCode)
        ShareChannel.MORE -> callback.respond(ShareChannel.MORE.requestCode)
      }
    }
  }
}
