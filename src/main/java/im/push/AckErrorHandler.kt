/*
 * Handles Ack and Error signals: init registers their protobuf body classes under the matching
 * command numbers in the inherited messageTypes map, and onMessage casts the body by command once
 * imService has been set.
 */
package im.push

import com.quadevik.livenews.push.service.IMMessageService
import com.news.chat.proto.im.Command
import com.news.chat.proto.im.Common
import imclient.MessageHandler
import improtocol.Message

/**
 * Ack与Error信令的处理
 */
class AckErrorHandler: MessageHandler(), Cloneable {

    var imService: IMMessageService? = null

    companion object{
        /**
         * Lazy builds a single shared handler on first access.
         */
        val INSTANCE by lazy { AckErrorHandler() }
    }

    init {
        val map = HashMap<Int, Class<*>>()
        map[Command.CommandType.CmdAck.number] = Common.Ack::class.java
        map[Command.CommandType.CmdError.number] = Common.Error::class.java
        messageTypes.putAll(map)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun onMessage(msg: Message<*>) {

        msg.toString()
        // Until imService is assigned, every message is dropped here before its body is read.
        if (imService == null) {
            return
        }

        when (msg.command) {
            // Command 68 carries a Common.Ack body and 65 a Common.Error; any other number falls
            // through.
            68 -> {
                val ack = msg.body as com.news.chat.proto.im.Common.Ack
            }
            65 -> {
                val error = msg.body as com.news.chat.proto.im.Common.Error
            }
        }

    }

    override fun onError(e: Exception) {
        e.message
        imService?.run {
            e.message
        }
    }


}
