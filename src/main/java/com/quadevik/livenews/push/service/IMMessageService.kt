/*
 * Runs an Android service that owns a single ImClient messaging connection and acts on connect,
 * disconnect and reconnect requests sent as start intents. onStartCommand puts the service in the
 * foreground, builds the client on first use from remote config, and registers shared singleton
 * handlers and processors on it. It then acts on the intent's action. Connects go through
 * doConnect, which sets the reconnecting flag and passes a ReconnectTask to MessagingManager.
 * While that flag stays set, ReconnectReceiver retries on each alarm broadcast. connectionLock
 * guards connect, disconnect and shutdown, and shutdownClient, run from onDestroy, dismantles the
 * client and its shared handlers.
 */
package com.quadevik.livenews.push.service

import app.network.ApiHosts
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.session.MediaSession
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.newsbar.NewsBarService
import com.quadevik.livenews.feed.export.FeedService
import app.remoteconfig.RemoteConfig
import foreground.ForegroundNotifier
import im.push.AckErrorHandler
import im.push.EmptyMessageHandler
import im.push.PingManager
import im.push.PongHandler
import im.push.PushSignalHandler
import im.push.StatusHandler
import helper.ProcessNameHelper
import imclient.ImClient
import imclient.ImClientConfig
import kotlinx.coroutines.Dispatchers
import logging.ImLog
import app.dispatch.ExtraKeyFormatter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class IMMessageService: Service() {
    /**
     * Resolved through Dispatcher on first access; onStartCommand reads news bar data from it to
     * build the foreground notification.
     */
    internal val feedServiceLazy = lazy { Dispatcher.get(FeedService::class.java) }

    private var reconnectCount = 0
    /**
     * Set once in init to the process-wide PongHandler singleton, so every service instance shares
     * it; onStartCommand registers it and shutdownClient shuts it down.
     */
    private val pushManager: PongHandler?
    private var reconnectAlarmIntent: PendingIntent? = null
    private var scheduler: PingManager? = null
    /**
     * True from doConnect until shutdownClient clears it; ReconnectReceiver reads it to choose
     * between retrying a connect and cancelling the alarm.
     */
    private val reconnecting = AtomicBoolean(false)
    internal val connectionLock: ReentrantLock
    private val reconnectReceiver = ReconnectReceiver()

    private val reconnectIntent = Intent(ACTION_RECONNECT_ALARM)
    private var connectionState = 1

    /**
     * Null until a start intent that is not a disconnect builds it, and reset to null by
     * shutdownClient so the next start intent builds a fresh one.
     */
    internal var client: ImClient? = null
    /**
     * Replaced with a new instance each time a client is built and linked with that client in both
     * directions; connectWithSession writes the session user here.
     */
    internal var sessionHolder = CountryLanguagesState()
    private var mediaSession: MediaSession? = null

    override fun onBind(intent: Intent) = null

    private fun doConnect() {
        // The flag is set before the task is scheduled, so a reconnect alarm that fires in between
        // retries instead of cancelling itself.
        reconnecting.set(true)
        val task = ReconnectTask(this)
        MessagingManager.schedule(task)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()

        // Kept in a field so that both onDestroy and ReconnectReceiver can cancel the reconnect
        // alarm with the same PendingIntent.
        this.reconnectAlarmIntent = PendingIntent.getBroadcast(this, 0, this.reconnectIntent, 201326592)
        run {
            // From API 33 the receiver is registered as not exported, so only this app's
            // broadcasts reach it; older versions use plain registration.
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.registerReceiver(this, reconnectReceiver, IntentFilter(ACTION_RECONNECT_ALARM), ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(reconnectReceiver, IntentFilter(ACTION_RECONNECT_ALARM))
            }
        }
        val appContext = applicationContext
        val connectivityManager = appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the network receiver a starting type: it stays -1 when there is no active network
        // or the network is not connected.
        val info = connectivityManager.activeNetworkInfo
        NetworkBroadcastReceiver.lastNetworkType = -1
        if (info != null) {
            info.toString()
            if (info.isConnected) {
                NetworkBroadcastReceiver.lastNetworkType = info.type
            }
        }
        val filter = IntentFilter()
        // Registered on the application context rather than on the service; onDestroy unregisters
        // it through AppUtils.getContext().
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction("android.intent.action.ACTION_SHUTDOWN")
        appContext.registerReceiver(NetworkBroadcastReceiver.instance, filter)

        // An active MediaSession is held for the service's whole life and released in onDestroy.
        val mediaSession = MediaSession(this, "IMMessageService")
        mediaSession.isActive = true
        this.mediaSession = mediaSession

    }

    override fun onDestroy() {
        Log.i("imsdk_push", " IMMessaging Service onDestroy()")
        mediaSession?.release()
        mediaSession = null
        unregisterReceiver(reconnectReceiver)
        AppUtils.getContext().unregisterReceiver(NetworkBroadcastReceiver.instance)

        reconnectAlarmIntent?.let {
            (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(it)
        }
        // Shutdown runs on an IO coroutine under connectionLock, so it waits for any connect or
        // disconnect that holds the lock; exceptions from shutdownClient are swallowed.
        launchCatchInScope(Dispatchers.IO) {
            try {
                connectionLock.lock()
                shutdownClient(this@IMMessageService)
            } catch (e: Exception) {
                e.toString()
            } finally {
                connectionLock.unlock()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("frame_log", "IMessaging messaging intent action:" + intent?.action)
        try {
            // The foreground start is tried on every start command before anything else; any
            // Throwable, including a failure while reading news bar data, is ignored so that the
            // intent is still handled.
            if (Build.VERSION.SDK_INT >= 29) {
                ForegroundNotifier.start(this, NewsBarService.notificationId, NewsBarService.createNotification(false, false, feedServiceLazy.value.getNewsBarData()))
            } else {
                startForeground(NewsBarService.notificationId, NewsBarService.createNotification(false, false, feedServiceLazy.value.getNewsBarData()))
            }
        } catch (e: Throwable) {
        }
        // A null intent only refreshes the foreground notification and never builds a client.
        if (intent == null) return 1
        if (intent.action == ACTION_DISCONNECT) {
            // A disconnect acts only when a client exists and reports state 3.
            if (isConnected()) {
                client!!.checkState()
                doDisconnect()
            }
            return 1
        }
        if (client == null) {
            // Picks the host: the region key looks up a domain key, which must have a non-empty
            // entry in the domain map. For example, a lookup that yields "eu" uses the eu entry;
            // otherwise ApiHosts.imHost is used. The built-in map applies only when the remote map
            // is empty.
            val webDtSuffix = ProcessNameHelper.getRegionKey()
            val imRegionDomains = RemoteConfig.imRegionDomains.ifEmpty {
                mapOf("am" to "im-am.host.example", "as" to "im-as.host.example", "af" to "im-af.host.example", "eu" to "im-eu.host.example")
            }
            val apiDomain = RemoteConfig.getApiRegionConfigs2()[webDtSuffix].takeIf {
                !it.isNullOrEmpty() && imRegionDomains[it]?.isNotEmpty() == true
            }?.let {
                imRegionDomains[it]
            } ?: ApiHosts.imHost
            val progressBars = ApiHosts.imPort
            val config = ImClientConfig()
            config.host = apiDomain
            config.port = progressBars
            // The remote keep-alive values are converted with toInt and reused below to create the
            // shared PingManager.
            config.keepAliveMinInterval = RemoteConfig.imKeepAliveMinInterval.toInt()
            config.keepAliveMaxInterval = RemoteConfig.imKeepAliveMaxInterval.toInt()
            config.keepAliveStep = RemoteConfig.keepAliveStep.toInt()
            config.keepAliveTimeout = RemoteConfig.keepAliveTimeout.toInt()
            config.keepAliveMaxFail = RemoteConfig.keepAliveMaxFail.toInt()
            sessionHolder = CountryLanguagesState()
            client = ImClient(this, config, sessionHolder)
            sessionHolder.client = client
            // PingManager is a process-wide singleton created with double-checked locking, so only
            // the first client's keep-alive settings take effect; later clients reuse that
            // instance.
            scheduler = synchronized(PingManager.Companion) {
                if (PingManager.instance == null) {
                    synchronized(PongHandler::class.java) {
                        if (PingManager.instance == null) {
                            PingManager.instance = PingManager(config.keepAliveTimeout, config.keepAliveMaxFail, config.keepAliveMinInterval, config.keepAliveMaxInterval, config.keepAliveStep)
                        }
                    }
                }
                PingManager.instance
            }
            client!!.registerHandler(this.pushManager)
            client!!.registerProcessor(scheduler)
            client!!.registerProcessor(StatusHandler.INSTANCE)
            client!!.registerHandler(EmptyMessageHandler.INSTANCE)
            val client1 = client!!
            val signalHandler = PushSignalHandler.get()
            signalHandler.client = client1
            // Every message type the signal handler supports maps straight to it in the client's
            // processors, so one handler instance serves all of them.
            for (type in signalHandler.getSupportedTypes()) {
                client1.processors[type] = signalHandler
            }
            client!!.registerHandler(AckErrorHandler.INSTANCE)
            // The shared singletons get a back-reference to this service; each newly built client
            // overwrites these references.
            EmptyMessageHandler.INSTANCE.pushService = this
            PushSignalHandler.get().pushService = this
            AckErrorHandler.INSTANCE.imService = this
            pushManager!!.service = PushServiceHolder(this)
            client!!.listeners.add(ServiceStateListener(this))
        }
        // A reconnect drops any live connection before scheduling a new one; sync runs only if the
        // client still reports state 3 right after scheduling.
        if (intent.action == ACTION_RECONNECT) {
            client?.checkState()
            if (isConnected()) {
                doDisconnect()
            }
            doConnect()
            if (isConnected()) {
                sync()
            }
        } else {
            // For any other action, a connect is scheduled only for ACTION_CONNECT while not
            // connected, and sync runs whenever the client reports state 3.
            client!!.checkState()
            intent.action
            if (intent.action == ACTION_CONNECT && !isConnected()) {
                doConnect()
            }
            if (isConnected()) {
                sync()
            }
        }
        return 1
    }

    private fun doDisconnect() {
        try {
            // The lock is held only while the coroutine is launched; the disconnect call itself
            // runs inside launchCatchInScope, after the lock has been released.
            connectionLock.lock()
            launchCatchInScope {
                client!!.disconnect(6, 1)
            }
        } finally {
            connectionLock.unlock()
        }
    }

    /**
     * Connected means a client exists and reports state 3, the same value connectWithSession uses
     * to skip connecting.
     */
    private fun isConnected(): Boolean {
        val client1 = client
        return client1 != null && client1.state == 3
    }

    inner class ReconnectReceiver: BroadcastReceiver() {

        /**
         * An alarm that arrives with no pending reconnect cancels the alarm; a client in state 3
         * ends the retry; otherwise another connect is scheduled.
         */
        override fun onReceive(ctx: Context, i: Intent) {
            if (!reconnecting.get()) {
                reconnectAlarmIntent?.let {
                    (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(it)
                }
                return
            }
            if (client != null && client!!.checkState() == 3) {
                return
            }
            doConnect()
        }
    }

    companion object {
        /**
         * Each action is the package name plus ".service.message" plus a suffix, so these actions
         * differ from one app package to another.
         */
        @JvmField
        val ACTION_RECONNECT = ExtraKeyFormatter.concat(ExtraKeyFormatter.concat(AppUtils.packageName, ".service.message"), ".reconnect")
        @JvmField
        val ACTION_CONNECT = ExtraKeyFormatter.concat(ExtraKeyFormatter.concat(AppUtils.packageName, ".service.message"), ".connect")
        @JvmField
        val ACTION_DISCONNECT = ExtraKeyFormatter.concat(ExtraKeyFormatter.concat(AppUtils.packageName, ".service.message"), ".disconnect")
        @JvmField
        val ACTION_RECONNECT_ALARM = ExtraKeyFormatter.concat(ExtraKeyFormatter.concat(AppUtils.packageName, ".service.message"), ".reconnect.alarm")
        // the network receiver asks for a connect when a network comes up and a disconnect when it is lost
        @JvmField
        val ACTION_NETWORK_CONNECTED = ACTION_CONNECT
        @JvmField
        val ACTION_NETWORK_LOST = ACTION_DISCONNECT

        @JvmStatic
        fun shutdownClient(service: IMMessageService) {
            service.reconnecting.set(false)
            val client1 = service.client
            if (client1 != null) {
                synchronized(client1) {
                    if (!client1.closed) {
                        client1.state = 5
                        client1.heartbeat.stop()
                        client1.writer.close()

                        for (key in client1.handlers.keys) {
                            client1.handlers[key]?.shutdown()
                            client1.handlers.remove(key)
                        }
                        for (key in client1.processors.keys) {
                            client1.processors[key]?.shutdown()
                            client1.processors.remove(key)
                        }
                        for (listener in client1.listeners) {
                            client1.listeners.remove(listener)
                        }

                        client1.connection.release()
                        client1.state = 6
                        client1.closed = true
                        client1.state = 4

                        for (listener in client1.listeners) {
                        }

                        ImLog.log("client shutdown")
                    }
                }
                service.client = null
            }
            StatusHandler.INSTANCE.shutdown()
            EmptyMessageHandler.INSTANCE.shutdown()
            AckErrorHandler.INSTANCE.shutdown()
            PushSignalHandler.get().shutdown()
            service.scheduler?.shutdown()
            service.pushManager!!.shutdown()
        }

        @JvmStatic
        fun sync() {
            try {
                PushSignalHandler.get().sync()
            } catch (e: Exception) {
                e.message
            }
        }
    }

    init {
        // Runs at construction, before onCreate, and fetches or creates the PongHandler singleton
        // with double-checked locking across two monitors.
        this.pushManager = synchronized(PongHandler.Companion) {
            if (PongHandler.instance == null) {
                synchronized(PongHandler::class.java) {
                    if (PongHandler.instance == null) {
                        PongHandler.instance = PongHandler()
                    }
                }
            }
            PongHandler.instance
        }
        this.connectionLock = ReentrantLock()
    }
}
