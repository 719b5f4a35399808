/*
 * Tracks push sync progress per account and dispatches incoming push messages. The last seen
 * message ID is cached in lastSyncTimes by account ID and persisted in SharedPreferences under
 * PrefKeyUtils.keyFor(accountId) plus the .signal suffix; createSyncRequest reports it as
 * ackMsgID. onPushMessage first advances that stored ID. Then, if pushService is set, it parses
 * the JSON payload into a PushMessage and hands it to PushDispatcherHolder's dispatcher when the
 * current time lies in the configured daily push window.
 */
package im.push

import android.preference.PreferenceManager
import android.util.Log
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.TimeUtils
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.base.push.manager.PushDispatcherHolder
import com.quadevik.livenews.push.service.IMMessageService
import com.news.chat.proto.im.Command
import com.news.chat.proto.im.Signal
import imclient.SignalHandler
import improtocol.Message
import app.push2.PushSettings
import storage.PrefKeyUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * 推送同步信令处理
 */
class PushSignalHandler: SignalHandler(), Cloneable {

    var pushService: IMMessageService? = null
    val lastSyncTimes = ConcurrentHashMap<Any, Any>()


    companion object{
        val INSTANCE by lazy { PushSignalHandler() }

        fun get() = INSTANCE
    }

    init {
        val map = HashMap<Int, Class<*>>()
        map[Command.CommandType.CmdPushMessage_VALUE] = Signal.PushMessage::class.java
        messageTypes.putAll(map)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun getLastSyncTime(): Long {
        // On a cache miss the preference value is read, defaulting to 0 for an account never
        // synced, and cached under the same account ID.
        val lastSyncTime = lastSyncTimes.getOrElse(client.session.accountId()){
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(client.service)
            sharedPreferences.getLong(PrefKeyUtils.keyFor(client.session.accountId()) + ".signal", 0L).also {
                lastSyncTimes[client.session.accountId()] = it
            }
        }
        // Values are stored as Any, so they are read back through Number.
        return (lastSyncTime as Number).toLong()
    }

    override fun createSyncRequest(): Message<*> {
        val builder = com.news.chat.proto.im.Signal.SyncSignal.newBuilder()
        builder.ackMsgID = getLastSyncTime()
        builder.timestamp = System.currentTimeMillis()
        val syncSignalMsg = Message<Any>().also {
            // The message ID is the current time in milliseconds, not a connection sequence
            // number.
            it.id = System.currentTimeMillis()
            it.command = Command.CommandType.CmdSyncSignal_VALUE
            it.body = builder.build()
            it.flag = 1
        }
        return syncSignalMsg
    }

    override fun onPushMessage(msg: Message<*>) {
        // The stored ID only moves forward: with 100 stored, a message with ID 105 stores 105 and
        // one with ID 90 leaves 100. This runs before the pushService check, so IDs advance even
        // while no service is attached.
        if (msg.id >= getLastSyncTime()) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(client.service)
            sharedPreferences.edit().putLong(PrefKeyUtils.keyFor(client.session.accountId()) + ".signal", msg.id).apply()
            lastSyncTimes[client.session.accountId()] = msg.id
            getLastSyncTime()
        }
        msg.toString()
        if (pushService == null) {
            return
        }

        // forNumber returns null for an unknown command number, which lands in the empty else
        // branch.
        when (Command.CommandType.forNumber(msg.command)){
            Command.CommandType.CmdPushMessage -> {
                val build = msg.body as com.news.chat.proto.im.Signal.PushMessage
                Objects.toString(build)

                // 只在设置的推送时间段内处理推送消息
                val currentTime = System.currentTimeMillis()
                val currentTimeStr = TimeUtils.formatDate(currentTime)
                val startTime = PushSettings().pushStartTime
                val endTime = PushSettings().pushEndTime
                // Both bounds combine today's date with the configured times, and the range is
                // inclusive; if endTime falls earlier in the day than startTime, the range is
                // empty and nothing is dispatched.
                val startTimeStamp = TimeUtils.parseTime("$currentTimeStr $startTime")
                val endTimeStamp = TimeUtils.parseTime("$currentTimeStr $endTime")
                if (currentTime in startTimeStamp..endTimeStamp) {

                    // Any exception from parsing, building or dispatching is logged under tag_push
                    // and the message is dropped.
                    runCatching {
                        val map = JsonUtils.getInstance().fromJson(Map::class.java, build.data?.toStringUtf8()) as Map<String, String>
                        // Numeric fields fall back when absent or unparsable: pushId and
                        // messageType to -1, pushTime to now. Flags are true only for a number
                        // above 0, and isGroup and isSound default to true, so a value of yes
                        // makes isSound true but isVibrate false.
                        val push = PushMessage(
                            pushId = map["pushId"]?.toLongOrNull() ?: -1L,
                            messageType = map["messageType"]?.toLongOrNull() ?: -1L,
                            pushTitle = map["pushTitle"] ,
                            pushContent = map["pushContent"] ,
                            pushImageURL = map["large_icon_url"] ,
                            deeplink = map["deeplink"] ,
                            pushTime = map["pushTime"]?.toLongOrNull() ?: System.currentTimeMillis(),
                            messageChannel = map["messageChannel"] ?: "News",
                            pushRecId = map["pushRecId"] ?: "",
                            resourceID = map["resourceId"] ?:"",
                            resourceType = map["resourceType"]?.toIntOrNull() ?: 0,
                            isVibrate = (map["isVibrate"]?.toLongOrNull() ?: 0L) > 0L,
                            isGroup = (map["isGroup"]?.toLongOrNull() ?: 1L) > 0L,
                            isSound = (map["isSound"]?.toLongOrNull() ?: 1L) > 0L,
                            isForeground = (map["isForeground"]?.toLongOrNull() ?: 0L) > 0L,
                            isSilent = (map["isSilent"]?.toLongOrNull() ?: 0L) > 0L,
                        )

                        PushDispatcherHolder.dispatcher.value.dispatch(push)

                    }.onFailure {
                        Log.e("tag_push", "receive msg error:$it")
                    }
                }else{
                    SimpleDateFormat("EEE, MMM dd HH:mm:ss", Locale.getDefault()).format(Date(currentTime))
                    Objects.toString(build)
                }
            }
            else -> {
            }
        }
    }


}
