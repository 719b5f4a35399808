/*
 * A handler that registers no message types, since init adds an empty map to messageTypes;
 * onMessage and onError only read the message string or the exception text, and one shared
 * instance is created lazily.
 */
package im.push

import com.quadevik.livenews.push.service.IMMessageService
import imclient.MessageHandler
import improtocol.Message

class EmptyMessageHandler: MessageHandler(), Cloneable {

    var pushService: IMMessageService? = null

    companion object{
        val INSTANCE by lazy { EmptyMessageHandler() }
    }

    init {
        val map = HashMap<Int, Class<*>>()
        messageTypes.putAll(map)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun onMessage(msg: Message<*>) {
        msg.toString()
    }

    override fun onError(e: Exception) {
        e.message
        pushService?.run {
            e.message
        }
    }


}
