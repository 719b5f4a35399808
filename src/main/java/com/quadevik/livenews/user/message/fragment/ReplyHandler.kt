package com.quadevik.livenews.user.message.fragment

import message.adapter.ReplyMessageAdapter
import mh.ShareChannelDelegate

/** The reply button of a reply row. */
interface ReplyHandler {
    fun handleReply(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter)
}
