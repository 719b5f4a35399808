/*
 * Binds ShareItemData entries to grid cells in a MultiType list and sends taps back through
 * ChannelSelectListener. Each cell is inflated from share_item_share, set to a fifth of the screen
 * width, and given an icon and title for its channel. The copy-link cell calls the listener
 * directly with true. Channel cells use a kind-0 ShareItemClickHandler, which calls the same
 * listener with false.
 */
package com.quadevik.livenews.base.share.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.ShareItemBinding
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.setOnClick as click
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareChannel
import com.drakeet.multitype.ItemViewBinder as ItemBinder
import sharing.getChannelName
import viewholder.BindingViewHolder

class ShareItemAdapter(
    listener: ChannelSelectListener
) : ItemBinder<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Implemented by the share dialog; the adapter keeps it in dialog and calls it on every cell
     * tap.
     */
    interface ChannelSelectListener {
        fun onChannelSelected(channel: ShareChannel?, isCopyLink: Boolean)
    }

    val dialog = listener

    companion object {
        /**
         * Computed once, when the companion is first used, so every cell keeps this width from
         * then on; for example, a 1080 px wide screen gives 216 px cells.
         */
        private val itemWidth = DisplayUtils.getScreenWidth() / 5
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<*> {
        // The child views are looked up by hand to build ShareItemBinding, and the root must be a
        // ConstraintLayout or the cast fails.
        val view = inflater.inflate(R.layout.share_item_share, parent, false)
        // Holds the id of the view being looked up, for the error message.
        var viewId = R.id.iv_share
        val ivShare = ViewBindings.findChildViewById(view, viewId) as ImageView?
        if (ivShare != null) {
            viewId = R.id.tv_share_title
            val tvShareTitle = ViewBindings.findChildViewById(view, viewId) as AppCompatTextView?
            if (tvShareTitle != null) {
                return BindingViewHolder(ShareItemBinding(view as ConstraintLayout, ivShare, tvShareTitle))
            }
        }
        // Reached when either child view is missing; the message names the id that was looked up
        // last. For example, if iv_share is found but tv_share_title is not, the message names
        // tv_share_title.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Works only with holders from onCreateViewHolder and with ShareItemData items; any other
        // type makes these casts throw.
        val binding = (holder as BindingViewHolder<*>).binding as ShareItemBinding
        val shareItem = item as ShareItemData

        // Every cell width is set to itemWidth, so the cells line up with the five-column grid.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = itemWidth
        binding.root.layoutParams = layoutParams

        // The copy-link cell ignores its channel for the icon and the title, and returns before
        // the channel branch.
        if (shareItem.isCopyLink) {
            binding.ivShare.setImageResource(R.mipmap.share_copy_link_ic)
            binding.tvShareTitle.text = AppUtils.getContext().getString(R.string.share_copy_link)
            binding.root.setOnClickListener {
                dialog.onChannelSelected(shareItem.shareChannel, true)
            }
            return
        }

        // A non-copy item with a null channel gets no icon, no title and no click handler here.
        shareItem.shareChannel?.let {
            binding.ivShare.setImageResource(
                when (it) {
                    ShareChannel.FB -> R.mipmap.share_fb_ic
                    ShareChannel.WHATSAPP -> R.mipmap.share_whatsapp_ic
                    ShareChannel.MESSENGER -> R.mipmap.share_messenger_ic
                    else -> R.mipmap.share_system_ic
                }
            )
            binding.tvShareTitle.text = getChannelName(it)
            // Kind 0 of ShareItemClickHandler calls dialog.onChannelSelected with this item's
            // channel and false.
            binding.root.click(ShareItemClickHandler(0, this, shareItem))
        }
    }
}
