package com.quadevik.livenews.push.service

import imclient.ImClient
import imclient.ImSession
import session.SessionUser

/** The IM connection's session: the signed-in user it connects for, and its client. */
class CountryLanguagesState : ImSession {
    @Volatile
    var sessionUser: SessionUser? = null
    var client: ImClient? = null

    override fun accountId(): Any = sessionUser?.uid ?: 0L
}
