/*
 * Keeps a connection alive with heartbeats: a PingWriter thread queues Ping messages on the
 * worker's sendQueue and adapts its sleep interval to how long ago the connection last received
 * data. onReopen starts a fresh writer, while onConnected and shutdown stop the current one; these
 * three methods are synchronized on the manager.
 */
package im.push

import android.util.Log
import com.news.chat.proto.im.Common
import imclient.PushWorker
import improtocol.Message

/**
 *  定时发送ping心跳, 并根据是否按时收到回复动态调整心跳间隔。
 */
class PingManager(
    /** 判定超时时在心跳间隔之外额外容忍的秒数 */
    val delayOffset:Int,
    /** 连续超时达到该次数后触发重连 */
    val retryLimit:Int,
    /** 正常情况下的心跳间隔 */
    val minInterval: Int,
    /** 正常情况下的最大心跳间隔 */
    val maxInterval: Int,
    /** 心跳间隔最小增长单位 */
    val intervalStep: Int,
): PushWorker(), Cloneable {

    var writer: PingWriter? = null

    companion object {
        @Volatile
        var instance : PingManager? = null
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * 发送ping并调整心跳间隔的线程
     *
     * 探测模式survey下逐步增大心跳间隔, 到达maxInterval后切换到稳定模式steady;
     * 稳定模式下超时会减小心跳间隔, 连续成功超过5次且未到最大间隔时切回探测模式。
     */
    inner class PingWriter : Thread("ping-message-writer") {
        /** 最小心跳间隔下成功的次数，超时后复位 */
        var strikeCount = 0

        /** 稳定模式下成功的次数，超时后复位 */
        var successCount: Long = 0

        /** 初始化成1，连续超时的次数，达到retryLimit后触发重连。成功后复位 */
        var timeoutCount = 1

        /** 写线程运行状态 */
        @Volatile
        var running: Boolean = true

        /** 当前状态的心跳包的发包间隔 */
        var interval: Int = minInterval

        /** 稳定条件下的心跳间隔 */
        var steadyInterval: Int = 0

        /** 当前是探测模式survey：1 还是保持模式steady：2 */
        var mode: Int = 0


        /**
         * Each ping carries the current time and the next sequence ID from the connection; an
         * interrupt while queuing drops that ping, and the log line still runs.
         */
        fun sendPing() {
            val pingMessage = Common.Ping.newBuilder().run {
                timestamp = System.currentTimeMillis()
                build()
            }
            val pingMsg = Message<Any>().also {
                it.id = this@PingManager.connection.nextSequenceId()
                it.command = 66
                it.body = pingMessage
                it.flag = 1
            }
            try {
                this@PingManager.sendQueue.put(pingMsg)
            } catch (e: InterruptedException) {
            }
            Log.i("frame_log", "send ping message:$pingMsg")
        }

        /**
         * The property initializers above run first, so steadyInterval is always 0 here and every
         * writer starts in survey mode with steadyInterval equal to minInterval.
         */
        init {
            mode = 0
            interval = minInterval
            if (steadyInterval == 0) {
                steadyInterval = interval
                mode = 1
            } else {
                mode = 2
            }
        }

        override fun run() {
            var sendPingFlag = true // 先立即发送一次ping包
            Log.i("frame_log", "begin ping processor, interval=$interval, maxInterval=$maxInterval")
            // After the first pass, each pass sleeps for interval seconds and then sends at most
            // one ping.
            while (this@PingManager.connected && running) {
                if (sendPingFlag) {
                    sendPing()
                    sendPingFlag = false
                }
                try {
                    // interval is in seconds. An interrupt ends the loop, and marks the connection
                    // closed only if this is still the current writer.
                    sleep((1000 * interval).toLong()) // 新的心跳间隔
                } catch (e: InterruptedException) {
                    // 连接被关闭了
                    if (this@PingManager.writer === this@PingWriter) this@PingManager.connected = false
                    running = false
                }

                if (!this@PingManager.connected || !running) break  // 连接已经关闭
                val diff =
                    System.currentTimeMillis() - this@PingManager.connection.state.lastReceivedAt

                // A lastReceivedAt of 0 skips the timeout test and takes the success branch.
                // Example: interval 60 and delayOffset 10 need 70000 ms of silence to count as a
                // timeout.
                if (this@PingManager.connection.state.lastReceivedAt != 0L && diff >= (interval + delayOffset) * 1000) { // 超过心跳间隔加容忍时间仍未收到回复
                    successCount = 0
                    strikeCount = 0
                    // timeoutCount starts at 1 and a success resets it to 0, so with retryLimit 3
                    // the second timeout after start reconnects, but after any success it takes
                    // three in a row.
                    ++timeoutCount
                    if (timeoutCount >= retryLimit) {
                        // In steady mode steadyInterval is cleared before reconnecting; mode
                        // itself is left unchanged, and no ping is sent in this pass.
                        mode = if (mode!=2) mode else {
                            steadyInterval = 0
                            mode
                        }
                        System.currentTimeMillis()
                        this@PingManager.connection.reconnect(2, 1)
                    } else {
                        // 稳定模式下超时则减小心跳间隔
                        if (mode==2) {
                            // Example: steadyInterval 60 with intervalStep 10 drops to 50, never
                            // below minInterval, and the shorter interval applies from the next
                            // sleep.
                            steadyInterval -= intervalStep
                            if (steadyInterval < minInterval) {
                                steadyInterval = minInterval
                            }
                            interval = steadyInterval
                        }

                        sendPing()
                    }
                } else {
                    timeoutCount = 0
                    if (interval == minInterval) {
                        // strikeCount is reset only by a timeout. On the fourth success at
                        // minInterval the interval returns to steadyInterval in steady mode or
                        // grows by one step in survey mode.
                        if (++strikeCount > 3) {
                            // 最小心跳间隔下成功超过三次，把心跳间隔调回之前的大间隔
                            interval = if (mode == 2) steadyInterval else interval + intervalStep
                        }
                    } else {
                        // Example with minInterval 30, step 10 and max 60: successes move
                        // steadyInterval/interval from 30/40 to 40/50, then 50/60, then 60/60
                        // after capping, which switches to steady mode.
                        if (mode == 1) { // 探测模式: 记录当前间隔值 并且增大心跳间隔
                            steadyInterval = interval
                            interval = steadyInterval + intervalStep
                            if (interval >= maxInterval) {
                                interval = maxInterval
                            }
                            if (steadyInterval == maxInterval && interval == maxInterval) {
                                mode = 2 // 已经是最大间隔 无法继续增长 切换到稳定模式
                            }
                        }
                    }
                    // Successes are counted only while the interval equals steadyInterval;
                    // successCount is reset by a timeout or by the switch back to survey mode.
                    if (interval == steadyInterval && mode == 2) {
                        // 稳定模式下成功超过5次且未到最大间隔时切回探测模式
                        successCount++
                        if (successCount > 5) {
                            // At maxInterval the writer stays steady and keeps counting. Below it,
                            // the sixth counted success returns to survey mode, so a
                            // steadyInterval cut to 50 grows again from there.
                            if (steadyInterval >= maxInterval) {
                                Log.i("imsdk_push", "keepalive steady has reach the max interval")
                            } else {
                                mode = 1
                                successCount = 0
                            }
                        } else {
                            Log.i(
                                "imsdk_push",
                                "keepalive steady ready to upgrade. cur_success$steadyInterval success_count:$successCount"
                            )
                        }
                    }

                    sendPing()
                    val mode_str = if (mode == 2) "steady" else "survey"
                    Log.i(
                        "imsdk_push",
                        "keepalive good, mode:" + mode_str + " interval:" + interval + " success_heart:" + steadyInterval + " diff_Time:" + (
                                System.currentTimeMillis() - this@PingManager.connection.state.lastReceivedAt)
                    )
                }
            }
        }
    }

    @Synchronized
    override fun onReopen() {
        super.onReopen()
        if (connected) {
            stopWriter()
        }
        // The old writer is stopped only while connected is true; either way the writer field is
        // replaced and the new thread started, and its loop runs only while connected is true.
        writer = PingWriter()
        writer?.start()
    }

    @Synchronized
    override fun onConnected() {
        super.onConnected()
        // Once connected, the current writer is stopped and no new one is started here.
        stopWriter()
    }

    override fun onMessage(msg: Message<*>) {
        msg.toString()
    }

    override fun onFailure(e: Exception) {
        e.message
    }

    /**
     * running is cleared before the interrupt so the loop exits whether or not the thread is
     * sleeping. An interrupted writer sets connected to false inside run() only if it is still
     * the current writer.
     */
    fun stopWriter() {
        writer?.run {
            running = false
            writer = null
            try {
                this.interrupt()
            } catch (e: Exception) {
            }
        }
    }

    @Synchronized
    override fun shutdown() {
        super.shutdown()
        stopWriter()
    }
}
