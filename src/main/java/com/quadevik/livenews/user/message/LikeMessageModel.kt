/*
 * View model variant whose message queries use the like message type.
 */
package com.quadevik.livenews.user.message

import com.quadevik.livenews.user.export.data.MessageType

class LikeMessageModel(initState: MessageViewState) : MessageViewModel(initState) {

    override fun getMessageType(): Int = MessageType.LIKE.type
}
