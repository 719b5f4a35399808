package mh

import com.quadevik.livenews.user.export.data.MessageInfoV2

/** A row of the reply tab: a reply to the user's comment, with its article. */
data class ShareChannelDelegate(val messageInfo: MessageInfoV2?)
