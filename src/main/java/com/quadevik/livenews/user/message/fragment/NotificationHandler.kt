/*
 * The two handleNotification overloads differ by argument: one takes the bare message, the other a
 * row item with its adapter and view holder.
 */
package com.quadevik.livenews.user.message.fragment

import com.quadevik.livenews.user.export.data.MessageInfoV2
import message.adapter.ReplyMessageAdapter
import mh.ShareChannelDelegate
import nh.ReplyMessageBinding
import viewholder.BindingViewHolder

/** The like and report buttons of a reply row. */
interface NotificationHandler {
    fun handleNotification(info: MessageInfoV2)

    /**
     * MessageReplyFragment likes the reply here, keyed by the holder's adapter position.
     */
    fun handleNotification(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter, holder: BindingViewHolder<ReplyMessageBinding>)

    fun handleReport(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter)
}
