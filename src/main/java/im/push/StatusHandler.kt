/*
 * A push worker whose message and failure callbacks only read the message string or exception
 * text; INSTANCE creates one shared worker lazily.
 */
package im.push

import imclient.PushWorker
import improtocol.Message

class StatusHandler : PushWorker(), Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun onMessage(msg: Message<*>) {
        msg.toString()
    }

    override fun onFailure(e: Exception) {
        e.message
    }

    companion object {
        val INSTANCE by lazy { StatusHandler() }
    }
}
