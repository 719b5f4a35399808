/*
 * Bottom sheet that shows five share channels in a grid and sends the chosen one to
 * ShareManagerHolder. When arguments are present, onCreate copies them into the share fields. A
 * tap arrives through onChannelSelected, which puts either the deeplink or the common link into
 * currentLink and then calls shareToChannel. shareToChannel either copies the link to the
 * clipboard or builds channel-specific text and hands it to the share manager along with
 * shareListener. shareListener forwards each result to the caller's listener and closes the
 * dialog. BottomShareBinding supplies the view binding and throws if a required view is missing.
 */
package com.quadevik.livenews.base.share.dialog
import adapter.register
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewholder.fragmentBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ShareCallback
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.databinding.ShareDialogBottomShareBinding
import com.quadevik.livenews.base.dialog.BottomDialogFragment
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.manager.ShareManagerHolder
import com.drakeet.multitype.MultiTypeAdapter

class BottomShareDialog : BottomDialogFragment(R.layout.share_dialog_bottom_share),
    ShareItemAdapter.ChannelSelectListener {
    /**
     * Resolved through fragmentBinding, with BottomShareBinding as the view-to-binding mapper.
     */
    private val binding: ShareDialogBottomShareBinding
        get() = fragmentBinding(BottomShareBinding, this)
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Backs the adapter's items; onContentViewCreated appends the five channels here.
     */
    private val channels: ArrayList<ShareItemData> = arrayListOf()

    override fun getDialogTag(): String = "BottomShareDialog"

    /**
     * When arguments exist, onCreate overwrites all five fields, and Bundle.getString gives null
     * for any absent key.
     */
    var shareImageUrl: String? = null
    var shareDeeplink: String? = null
    var shareCommonLink: String? = null
    var shareText: String? = null
    var shareSource: String? = null

    var listener: ShareCallback? = null

    /**
     * Starts true, but if arguments exist without the key, getBoolean returns false and the common
     * link is used.
     */
    private var isDeeplink = true
    /**
     * Set by onChannelSelected just before each shareToChannel; while empty, shareToChannel does
     * nothing.
     */
    private var currentLink = ""

    /**
     * Wraps the caller's listener: complete, failed and success forward and then dismiss, while
     * start only hides the loading shown before a share call.
     */
    private val shareListener: ShareCallback = object : ShareCallback {
        override fun onShareComplete(channel: ShareChannel?) {
            listener?.onShareComplete(channel)
            dismiss()
        }

        override fun onShareFailed(channel: ShareChannel?) {
            listener?.onShareFailed(channel)
            dismiss()
        }

        override fun onShareSuccess(channel: ShareChannel, message: Int) {
            listener?.onShareSuccess(channel, message)
            dismiss()
        }

        override fun onShareStart() {
            dismissLoading()
        }
    }

    override fun onContentViewCreated(view: View) {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        activity?.let {
            // Five columns, one per channel added below, so all of them fit on a single row.
            val layoutManager = GridLayoutManager(it, 5)
            val rvItems = binding.rvItems
            rvItems.layoutManager = layoutManager
            rvItems.adapter = adapter
        }

        // Insertion order sets grid order; only COPY_LINK carries true, which routes it to the
        // clipboard path in shareToChannel.
        channels.run {
            add(ShareItemData(ShareChannel.FB, false))
            add(ShareItemData(ShareChannel.WHATSAPP, false))
            add(ShareItemData(ShareChannel.MESSENGER, false))
            add(ShareItemData(ShareChannel.COPY_LINK, true))
            add(ShareItemData(ShareChannel.SYSTEM, false))
        }

        adapter.register(ShareItemData::class.java, ShareItemAdapter(this))
        adapter.items = channels
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns early without an activity or link; the copy-link check runs first, so isCopyLink
     * wins over whatever channel is passed.
     */
    private fun shareToChannel(channel: ShareChannel?, isCopyLink: Boolean) {
        val activity = this.activity ?: return
        if (currentLink.isEmpty()) {
            return
        }
        val url = currentLink
        val callback = shareListener
        if (isCopyLink && url.isNotEmpty()) {
            // The toast and completion callback run only when the copy reports true; otherwise the
            // dialog stays open with no feedback.
            if (androidx.work.impl.a_2.copyToClipboard(url, url)) {
                toast.ToastUtils.showText(getString(R.string.share_copy_success))
                callback.onShareComplete(ShareChannel.COPY_LINK)
            }
        } else if (channel != null) {
            when (channel) {
                ShareChannel.FB -> {
                    // News, video and invite sources share a link with an image; any other source,
                    // including null, shares plain text plus the url.
                    if (shareSource == ShareLinkSource.NewsShare.source ||
                        shareSource == ShareLinkSource.VideoShare.source ||
                        shareSource == ShareLinkSource.InviteShare.source
                    ) {
                        showLoading()
                        // With shareText "Hi" and url "u" this is "Hi\n\nClick: u"; the literal
                        // part keeps text non-empty, so only a missing image URL returns here.
                        val text = "$shareText\n\nClick: $url"
                        val image = this.shareImageUrl
                        if (text.isEmpty() || image.isNullOrEmpty()) {
                            dismissLoading()
                            return
                        }
                        ShareManagerHolder.getInstance().shareLink(activity, channel, image, text, url, callback)
                    } else {
                        ShareManagerHolder.getInstance().shareText(activity, channel, shareText ?: "", url, callback)
                    }

                }

                // WhatsApp always takes the link-with-image path, whatever the source.
                ShareChannel.WHATSAPP -> {
                    showLoading()
                    val text = "$shareText\n\nClick: $url"
                    val image = this.shareImageUrl
                    if (text.isEmpty() || image.isNullOrEmpty()) {
                        dismissLoading()
                        return
                    }
                    ShareManagerHolder.getInstance().shareLink(activity, channel, image, text, url, callback)
                }

                ShareChannel.MESSENGER -> {
                    showLoading()
                    // Joins with a single newline; the image must be set even though shareText is
                    // passed here and the image is not.
                    val text = "$shareText\n$url"
                    val image = this.shareImageUrl
                    if (text.isEmpty() || image.isNullOrEmpty()) {
                        dismissLoading()
                        return
                    }
                    ShareManagerHolder.getInstance().shareText(activity, channel, shareText ?: "", text, callback)
                }

                else -> {
                    // SYSTEM and any other channel land here without showLoading; shareImage
                    // receives the text but no image URL.
                    val text = "$shareText\n\nClick: $url"
                    ShareManagerHolder.getInstance().shareImage(activity, channel, text, callback)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shareImageUrl = it.getString("extra_share_image_url")
            shareDeeplink = it.getString("extra_share_deeplink")
            shareCommonLink = it.getString("extra_share_common_link")
            isDeeplink = it.getBoolean("extra_share_is_deeplink")
            shareText = it.getString("extra_share_text")
            shareSource = it.getString("extra_share_source")
        }
    }

    /**
     * In deeplink mode a null link returns silently and an empty one is skipped; in common mode a
     * null shareCommonLink throws NullPointerException.
     */
    override fun onChannelSelected(channel: ShareChannel?, isCopyLink: Boolean) {
        if (isDeeplink) {
            val sdl = shareDeeplink ?: return
            currentLink = sdl
            if (sdl.isNotEmpty()) shareToChannel(channel, isCopyLink)
        } else {
            currentLink = shareCommonLink!!
            shareToChannel(channel, isCopyLink)
        }
    }
}

internal object BottomShareBinding : (View) -> ShareDialogBottomShareBinding {
    override fun invoke(p1: View): ShareDialogBottomShareBinding {
        // Views are looked up in layout order; the first missing one is reported
        fun missing(id: Int): Nothing {
            val resourceName = p1.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val btnCancel = ViewBindings.findChildViewById(p1, R.id.btn_cancel) as AppCompatTextView?
            ?: missing(R.id.btn_cancel)
        val line1 = ViewBindings.findChildViewById(p1, R.id.line1) as View?
            ?: missing(R.id.line1)
        val rvItems = ViewBindings.findChildViewById(p1, R.id.rv_items) as RecyclerView?
            ?: missing(R.id.rv_items)
        // Looked up only to check the view exists; it is not passed into the binding.
        ViewBindings.findChildViewById(p1, R.id.title_share_to) as AppCompatTextView?
            ?: missing(R.id.title_share_to)
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return ShareDialogBottomShareBinding(
            p1 as ConstraintLayout,
            btnCancel,
            line1,
            rvItems
        )
    }
}
