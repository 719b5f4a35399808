/*
 * Reports the device form factor as a short string by checking package manager features in a fixed
 * order. It also serves as a listener event whose kind is set by the chosen constructor and whose
 * invoke does nothing. It also offers helpers for a float-mixed hash, a mutable property reference
 * and number logging.
 */
package app.dispatch

import android.content.Context
import android.os.Build

import playerutil.ListenerRegistry
import playerutil.PlayerLog
import versioning.LibraryVersions

import kotlin.jvm.internal.MutablePropertyReference1Impl

class DeviceTypeProvider : ListenerRegistry.Event, LibraryVersions.VersionReader {

    /**
     * No arguments give 5, an Int gives 1, a Boolean gives 2, and a Boolean with an Int gives 0;
     * the EventInfo is not kept.
     */
    @JvmField
    val kind: Int

    constructor() {
        kind = 5
    }

    constructor(aCtx: ShareManager.EventInfo, b_3: Int) {
        kind = 1
    }

    constructor(aCtx: ShareManager.EventInfo, b_3: Boolean) {
        kind = 2
    }

    constructor(aCtx: ShareManager.EventInfo, b_3: Boolean, c3: Int) {
        kind = 0
    }

    override fun read(context: Context): String {
        // The first matching feature wins, so a device declaring both television and watch reports
        // tv; no match returns the empty string.
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        // The embedded feature is checked only from API 26.
        if (Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    companion object {
        @JvmStatic
        fun combineHash(value: Int, number: Float, multiplier: Int): Int {
            // floatToIntBits(1.0f) is 1065353216, so combineHash(1, 1.0f, 31) multiplies
            // 1065353217 by 31, which overflows and wraps to -1333788641.
            return (java.lang.Float.floatToIntBits(number) + value) * multiplier
        }

        @JvmStatic
        fun mutablePropRef(cls: Class<*>, name: String, sig: String, args: Int, l: kotlin.jvm.internal.l_2): MutablePropertyReference1Impl {
            return MutablePropertyReference1Impl(cls, name, sig, args)
        }

        @JvmStatic
        fun logSyntheticNumber(numVal: Int, tag: String?, flavor: String?) {
            PlayerLog.log(flavor, StringBuilder(tag).append(numVal).toString())
        }
    }

    override fun invoke(p1: Any?) {
        // the listener callbacks of every kind have no work
    }
}
