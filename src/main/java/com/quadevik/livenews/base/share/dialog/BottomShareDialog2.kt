/*
 * Bottom sheet that shows five share targets in a grid and sends a link, text and image through
 * the share manager. onCreate reads the share fields from the arguments, and onContentViewCreated
 * builds the grid and the step text. A tap in ShareItemAdapter calls onChannelSelected, which sets
 * shareLink before shareToChannel runs. shareToChannel either copies the link or picks a share
 * call for the channel, and shows a loading state first for some channels. Results come back
 * through shareCallback, which forwards them to listener and dismisses the dialog, while
 * onShareStart only hides the loading state.
 */
package com.quadevik.livenews.base.share.dialog
import adapter.register

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import viewholder.fragmentBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.impl.a_2
import bindings.InviteShareDialogBinding
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BottomDialogFragment
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.manager.ShareManagerHolder
import com.drakeet.multitype.MultiTypeAdapter
import callback.ShareCallback

class BottomShareDialog2 : BottomDialogFragment(R.layout.share_dialog_invite_share),
    ShareItemAdapter.ChannelSelectListener {

    override fun getDialogTag(): String = tag

    /**
     * These public fields are overwritten in onCreate whenever arguments exist, so values a caller
     * sets before then only survive when the dialog has no arguments.
     */
    var shareImageUrl: String? = null
    var shareDeeplink: String? = null
    var shareCommonLink: String? = null
    var shareText: String? = null
    /**
     * Receives success, complete and failure after the dialog's own callback; when it is null, the
     * dialog still dismisses itself.
     */
    var listener: ShareCallback? = null
    var shareSource: String? = null
    /**
     * Formatted into the step text; because it is read with getInt, a missing key gives 0 rather
     * than null.
     */
    var inviteCount: Int? = null

    // The binding is looked up again on every access.
    private val binding: InviteShareDialogBinding
        get() = fragmentBinding(InviteShareDialogBinding::bind, this) as InviteShareDialogBinding
    /**
     * Created on first use in onContentViewCreated, so the RecyclerView and the register call work
     * on the same instance.
     */
    private val adapter by lazy {
        MultiTypeAdapter()
    }
    private val shareItems = mutableListOf<ShareItemData>()
    private val tag = "BottomShareDialog"
    /**
     * Starts true and changes only when arguments are present; it decides which link
     * onChannelSelected copies into shareLink.
     */
    private var useDeeplink = true
    /**
     * Stays empty until onChannelSelected sets it, and shareToChannel does nothing while it is
     * empty.
     */
    private var shareLink = ""

    /**
     * Wires the close button, the channel grid, the five share items and the formatted step text.
     */
    override fun onContentViewCreated(contentView: View) {
        binding.layoutCross.setOnClickListener {
            dismiss()
        }
        // The grid is set up only while the fragment is attached to an activity; with 5 columns,
        // the five items fill exactly one row.
        activity?.let {
            binding.shareChannelRy.apply {
                layoutManager = GridLayoutManager(it, 5)
                adapter = this@BottomShareDialog2.adapter
            }
        }
        shareItems.add(ShareItemData(shareChannel = ShareChannel.FB))
        shareItems.add(ShareItemData(shareChannel = ShareChannel.WHATSAPP))
        shareItems.add(ShareItemData(shareChannel = ShareChannel.MESSENGER))
        // This item is flagged as copy-link, so the adapter reports its tap with isCopyLink true
        // instead of using the channel branches.
        shareItems.add(ShareItemData(shareChannel = ShareChannel.COPY_LINK, isCopyLink = true))
        shareItems.add(ShareItemData(shareChannel = ShareChannel.SYSTEM))
        // The binder is registered before the items are assigned, so the adapter has a binder for
        // ShareItemData when it draws the list.
        adapter.register(ShareItemData::class.java, ShareItemAdapter(this))
        adapter.items = shareItems
        adapter.notifyDataSetChanged()

        // inviteCount fills the format string, and the HTML markup in the result is parsed into a
        // Spanned for the text view.
        val stepText = getString(R.string.invite_share_step_4_1, inviteCount)
        val spanned: Spanned =
            if (Build.VERSION.SDK_INT >= 24) androidx.core.text.HtmlCompat.fromHtml(stepText, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(stepText)
        binding.txtShareStep2.text = spanned
    }

    /**
     * Passed to every share manager call and also used for the copy-link result, so each outcome
     * reaches listener and closes the dialog.
     */
    private val shareCallback = object : ShareCallback {
        override fun onShareSuccess(channel: ShareChannel, resultCode: Int) {
            listener?.onShareSuccess(channel, resultCode)
            dismissDialog()
        }

        override fun onShareComplete(channel: ShareChannel?) {
            listener?.onShareComplete(channel)
            dismissDialog()
        }

        override fun onShareFailed(channel: ShareChannel?) {
            listener?.onShareFailed(channel)
            dismissDialog()
        }

        // Only hides the loading indicator; the dialog stays open until success, completion or
        // failure arrives.
        override fun onShareStart() {
            dismissLoading()
        }
    }

    /**
     * Returns with no effect when the fragment is detached or shareLink is empty. Copy-link is
     * handled before the null-channel check, so it works even when channel is null.
     */
    private fun shareToChannel(channel: ShareChannel?, isCopyLink: Boolean) {
        val context = activity ?: return

        if (shareLink.isEmpty()) return

        // The toast and the COPY_LINK completion run only when the copy call returns true; in both
        // cases the method returns here and never reaches the channel branches.
        if (isCopyLink && shareLink.isNotEmpty()) {
            if (a_2.copyToClipboard(shareLink, shareLink)) {
                toast.ToastUtils.showText(getString(R.string.share_copy_success))
                shareCallback.onShareComplete(ShareChannel.COPY_LINK)
            }
            return
        }

        if (channel == null) return

        when (channel) {
            ShareChannel.FB -> {
                // News, invite and video shares go out with the image; other sources share plain text.
                if (shareSource == ShareLinkSource.NewsShare.source
                    || shareSource == ShareLinkSource.InviteShare.source
                    || shareSource == ShareLinkSource.VideoShare.source
                ) {
                    showLoading()
                    // For shareText "Read this" and link L, the content becomes "Read
                    // this\n\nClick: L".
                    val contentSb = StringBuilder().apply {
                        append(shareText)
                        append("\n\nClick: ")
                        append(shareLink)
                    }
                    val result = contentSb.toString()
                    val url = shareImageUrl

                    // Without an image URL the loading state is hidden and nothing is shared; no
                    // callback fires, so the dialog stays open.
                    if (result.isEmpty() || url.isNullOrEmpty()) {
                        dismissLoading()
                        return
                    }

                    ShareManagerHolder.getInstance().shareLink(
                        context,
                        channel,
                        url,
                        contentSb.toString(),
                        shareLink,
                        shareCallback
                    )
                    return
                }
                // Facebook shares for other sources send the text and the link separately, with no
                // loading state and no image.
                ShareManagerHolder.getInstance().shareText(
                    context,
                    channel,
                    shareText.orEmpty(),
                    shareLink,
                    shareCallback
                )
            }

            ShareChannel.WHATSAPP -> {
                showLoading()
                // WhatsApp joins the text and the link with a single newline, for example "Read
                // this\nL", and sends it with the image URL.
                val contentSb = StringBuilder().apply {
                    append(shareText)
                    append("\n")
                    append(shareLink)
                }
                val result = contentSb.toString()
                val url = shareImageUrl

                // Same stop as for Facebook: a missing image URL hides the loading state and
                // leaves the dialog open.
                if (result.isEmpty() || url.isNullOrEmpty()) {
                    dismissLoading()
                    return
                }
                ShareManagerHolder.getInstance()
                    .shareLink(context, channel, url, contentSb.toString(), shareLink, shareCallback)
            }

            ShareChannel.MESSENGER -> {
                showLoading()
                val contentSb = StringBuilder().apply {
                    append(shareText)
                    append("\n")
                    append(shareLink)
                }
                val result = contentSb.toString()
                val url = shareImageUrl

                // Messenger also requires an image URL here, but does not pass it on. It sends
                // shareText with the combined text-and-link string as the link argument.
                if (result.isEmpty() || url.isNullOrEmpty()) {
                    dismissLoading()
                    return
                }
                ShareManagerHolder.getInstance()
                    .shareText(context, channel, shareText.orEmpty(), result, shareCallback)
            }

            else -> {
                // The system channel and any other channel get the "Click:" text through
                // shareImage, with no loading state and no image URL check.
                val contentSb = StringBuilder().apply {
                    append(shareText)
                    append("\n\nClick: ")
                    append(shareLink)
                }
                ShareManagerHolder.getInstance()
                    .shareImage(context, channel, contentSb.toString(), shareCallback)
            }
        }
    }

    /**
     * Reads each share field from the arguments; when there are no arguments, the fields and
     * useDeeplink keep their current values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shareImageUrl = it.getString("extra_share_image_url")
            shareDeeplink = it.getString("extra_share_deeplink")
            shareCommonLink = it.getString("extra_share_common_link")
            useDeeplink = it.getBoolean("extra_share_is_deeplink")
            shareText = it.getString("extra_share_text")
            shareSource = it.getString("extra_share_source")
            // getInt returns 0 when the key is absent, so inviteCount is never null after this
            // line.
            inviteCount = it.getInt("extra_share_invite")

        }
    }

    override fun onStart() {
        super.onStart()

        // Sizes the sheet to 85% of the screen height; for example, a 2400 px screen gives 2040
        // px.
        setDialogHeight((DisplayUtils.getScreenHeight(requireContext()) * 0.85).toInt())
    }

    // Shares the deeplink when one is set up, otherwise the common link.
    override fun onChannelSelected(channel: ShareChannel?, isCopyLink: Boolean) {
        // In deeplink mode, a null deeplink returns without sharing and an empty one is skipped.
        // Otherwise shareCommonLink must be non-null, because !! throws NullPointerException; an
        // empty common link reaches shareToChannel, which then returns at once.
        if (useDeeplink) {
            shareLink = shareDeeplink ?: return
            if (shareLink.isNotEmpty()) {
                shareToChannel(channel, isCopyLink)
            }
        } else {
            shareLink = shareCommonLink!!
            shareToChannel(channel, isCopyLink)
        }
    }
}
