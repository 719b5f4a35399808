package sharing

import com.quadevik.livenews.base.share.data.ShareChannel

/** The name shown under a channel's icon in the share dialogs. */
fun getChannelName(channel: ShareChannel): String = when (channel) {
    ShareChannel.FB -> "Facebook"
    ShareChannel.MESSENGER -> "Messenger"
    ShareChannel.WHATSAPP -> "WhatsApp"
    ShareChannel.COPY_LINK -> "Copy link"
    ShareChannel.SYSTEM, ShareChannel.MORE -> "More"
}
