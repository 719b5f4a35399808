package com.quadevik.livenews.user.message.fragment

import com.airbnb.mvrx.fragmentViewModel
import com.quadevik.livenews.user.message.LikeMessageModel

/** The like tab of the inbox: the notification tab's list on the likes. */
class MessageLikeFragment : MessageNotificationFragment() {
    override val viewModel: LikeMessageModel by fragmentViewModel()
}
