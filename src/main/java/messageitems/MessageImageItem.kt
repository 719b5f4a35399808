package messageitems

import com.quadevik.livenews.user.export.data.MessageInfoV2
import mh.TextMessageItem

/**
 * A row of the likes and notification tabs for a message that carries an image (DispatchLambda
 * kind 17); it shows through the text row's delegate.
 */
class MessageImageItem(messageInfo: MessageInfoV2?) : TextMessageItem(messageInfo)
