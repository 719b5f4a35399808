package com.quadevik.livenews.push.export

import com.alibaba.android.arouter.facade.template.IProvider

/** The push module's service: the own long connection that delivers pushes. */
interface IMPushService : IProvider {
    /** Starts the connection service and connects unless connected. */
    fun connectPushService()

    /** Starts the connection service and connects anew (e.g. after the region changed). */
    fun startPushService()
}
