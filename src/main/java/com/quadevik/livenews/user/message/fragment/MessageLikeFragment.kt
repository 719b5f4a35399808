package com.quadevik.livenews.user.message.fragment

import app.ui.callbacks.StateDispatcher
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.user.message.LikeMessageModel

/** The like tab of the inbox: the notification tab's list on the likes. */
class MessageLikeFragment : MessageNotificationFragment() {
    override val viewModel: LikeMessageModel by fragmentViewModel()

    /** The likes list shows the state through StateDispatcher kind 9 (spinners, first-load status, empty text, rows). */
    override fun invalidate() {
        withState(viewModel, StateDispatcher(this, 9))
    }
}
