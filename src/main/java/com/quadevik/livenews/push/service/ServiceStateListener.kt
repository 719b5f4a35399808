/*
 * Reacts to the IM client's connection state. A successful connect calls IMMessageService.sync().
 * A close whose reason is REASON_DROPPED schedules a one-shot wakeup alarm that broadcasts
 * ACTION_RECONNECT_ALARM RECONNECT_DELAY_MS after the drop.
 */
package com.quadevik.livenews.push.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import imclient.ImClient
import imclient.StateListener

/** Syncs once the connection is up; when it drops, sets the service's reconnect alarm. */
class ServiceStateListener(private val service: IMMessageService) : StateListener {
    override fun onConnected(client: ImClient) {
        IMMessageService.sync()
    }

    override fun onClosed(client: ImClient, reason: Int) {
        // A close for any other reason sets no alarm, so no reconnect starts from here.
        if (reason != ImClient.REASON_DROPPED) return
        val alarm = PendingIntent.getBroadcast(service, 0, Intent(IMMessageService.ACTION_RECONNECT_ALARM), 201326592)
        (service.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + RECONNECT_DELAY_MS, alarm)
    }

    companion object {
        const val RECONNECT_DELAY_MS = 5_000L
    }
}
