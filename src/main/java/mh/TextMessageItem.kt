package mh

import com.quadevik.livenews.user.export.data.MessageInfoV2

/** A row of the notification and like tabs: one message shown as text. */
open class TextMessageItem(val messageInfo: MessageInfoV2?)
