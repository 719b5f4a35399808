/*
 * Connects the service's client with the given session user while holding the service's connection
 * lock, returning early when the client already reports state 3, and sends any exception to
 * CrashReporter.
 */
package com.quadevik.livenews.push.service

import com.fenmero.global.googleservice.CrashReporter
import session.SessionUser

internal fun connectWithSession(service: IMMessageService, sessionUser: SessionUser) {
    try {
        service.connectionLock.lock()
        if (service.client!!.state == 3) return
        service.sessionHolder.sessionUser = sessionUser
        service.client!!.sessionUser = sessionUser
        service.client!!.connect()
    } catch (e: Exception) {
        e.message
        CrashReporter.recordException(e)
    } finally {
        service.connectionLock.unlock()
    }
}
