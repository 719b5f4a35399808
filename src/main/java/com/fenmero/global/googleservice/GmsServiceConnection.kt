package com.fenmero.global.googleservice

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A connection to Play services' advertising id service whose binder the caller waits for (off the main thread). */
class GmsServiceConnection : ServiceConnection {
    private val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binders.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit

    fun awaitBinder(): IBinder = binders.poll(10, TimeUnit.SECONDS) ?: throw TimeoutException("no advertising id service")
}
