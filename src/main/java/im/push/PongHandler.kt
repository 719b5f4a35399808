/*
 * Reacts to pong replies: init registers Common.Pong for the pong command and names the reader
 * thread pong-reader. When service is set, each pong is cast to Common.Pong and the holder's feed
 * service is asked to checkAndLoadNewsBarNews, so every received pong can trigger a news bar
 * check.
 */
package im.push

import com.quadevik.livenews.push.service.IMMessageService
import com.quadevik.livenews.push.service.PushServiceHolder
import com.news.chat.proto.im.Command
import com.news.chat.proto.im.Common
import imclient.MessageHandler
import improtocol.Message
import java.util.Objects

/**
 *  pong消息的处理
 */
class PongHandler: MessageHandler(), Cloneable {
    var service: PushServiceHolder? = null

    companion object{

        @Volatile
        var instance : PongHandler? = null
    }

    init {
        messageTypes[Command.CommandType.CmdPong_VALUE] = Common.Pong::class.java
        threadName = "pong-reader"
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun onMessage(msg: Message<*>) {
        msg.toString()

        service?.run {
            val pong = msg.body as com.news.chat.proto.im.Common.Pong
            Objects.toString(pong)

            val action = IMMessageService.ACTION_RECONNECT_ALARM
            // Reading feedServiceLazy.value creates the feed service on the first pong if nothing
            // has created it yet.
            host.feedServiceLazy.value.checkAndLoadNewsBarNews()
        }
    }

    override fun onError(e: Exception) {
        e.message
        service?.run {
            Objects.toString(e)
        }
    }


}
