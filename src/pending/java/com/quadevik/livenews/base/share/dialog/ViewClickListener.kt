/*
 * A single click listener that serves two kinds of target, chosen by primaryNum. With 0, the
 * target is treated as a ShareDialog and handleClick is called on it. With any other value, the
 * target is treated as a FacebookButtonBase: when CrashGuard allows, it logs through l_2 if
 * logging is enabled, then forwards the click to g, or to f when g is null.
 */
package com.quadevik.livenews.base.share.dialog

import android.view.View
import com.facebook.FacebookButtonBase
import com.facebook.appevents.l_2
import guard.CrashGuard
import sdk.LoggingSettings
import sdk.SdkConfig

class ViewClickListener(val target: Any, val primaryNum: Int) : View.OnClickListener {
    override fun onClick(p: View?) {
        val target = this.target

        // The target is cast without a check, so a target that does not match primaryNum throws
        // ClassCastException.
        when (primaryNum) {
            0 -> {
                (target as ShareDialog).handleClick()
                return
            }

            else -> {
                val base = target as FacebookButtonBase

                FacebookButtonBase.y

                // A class-level guard that skips logging and forwarding alike.
                if (CrashGuard.isDisabled(FacebookButtonBase::class.java)) {
                    return
                }
                try {
                    val context = base.getContext()
                    if (!CrashGuard.isDisabled(base)) {
                        try {
                            val loggerImpl = l_2(context, null)
                            val str = base.d
                            val sdkConfig = SdkConfig.INSTANCE
                            if (LoggingSettings.isLoggingEnabled()) {
                                loggerImpl.g(null, str)
                            }
                        } catch (th2: Throwable) {
                            CrashGuard.handle(base, th2)
                        }
                    }

                    val listener: View.OnClickListener? =
                        base.g
                    if (listener != null) {
                        listener.onClick(p)
                    } else {
                        base.f?.onClick(p)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handle(FacebookButtonBase::class.java, th)
                }
                return
            }
        }
    }
}
