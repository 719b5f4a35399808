package com.quadevik.livenews.push.export

/** The own long-connection push service, as the region change calls it. */
interface IMPushService {
    /** Reconnects the push channel for the current country and language. */
    fun refreshPush()
}
