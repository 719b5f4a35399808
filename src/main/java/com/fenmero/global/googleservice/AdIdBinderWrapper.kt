/*
 * Queries the advertising id service over its raw IBinder, writing each request parcel by hand.
 * call runs one transaction, and the two public methods supply its code, arguments and reply
 * reader.
 */
package com.fenmero.global.googleservice

import android.os.IBinder
import android.os.Parcel

/** Reads the advertising id service's id (call 1) and its limit-ad-tracking flag (call 2) through its binder. */
class AdIdBinderWrapper(private val binder: IBinder) {
    private fun <T> call(code: Int, write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            write(data)
            binder.transact(code, data, reply, 0)
            // readException rethrows an exception the service reported before the reply is read.
            reply.readException()
            return read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    fun getAdId(): String? = call(1, {}) { it.readString() }

    fun isLimitAdTrackingEnabled(): Boolean = call(2, { it.writeInt(1) }) { it.readInt() != 0 }
}
