/*
 * Carries a listener event chosen by an integer kind, and offers static helpers that look up a
 * routed service and build or log strings. A listener set calls invoke once per listener. The kind
 * fixed at construction decides whether that listener is left alone, sent a player error or told
 * that a first frame was rendered. The static helpers share no state with the event or with each
 * other.
 */
package app.dispatch

import com.alibaba.android.arouter.facade.template.IProvider
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.alibaba.android.arouter.launcher.ARouter as Router

class LogUtils(@JvmField val kind: Int) : ListenerSet.Event<Any> {

    /**
     * All four arguments are discarded and kind is fixed at 0, so events built this way do nothing
     * when invoked.
     */
    constructor(eventInfo: AnalyticsListener.EventTime, value: Int, first: Long, second: Long) : this(0)

    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                // no work for this listener event
            }
            // The listener is cast without a check, so a listener that is not a Player.Listener
            // throws ClassCastException here and in the else branch.
            4 -> (listener as Player.Listener).onPlayerError(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003))
            else -> (listener as Player.Listener).onRenderedFirstFrame()
        }
    }

    companion object {
        @JvmStatic
        fun getProvider(cls: Class<*>, expression: String?): IProvider {
            Router.getInstance()
            // A null result from navigation becomes a NullPointerException whose message starts
            // with expression.
            val provider = Router.getInstance().navigation(cls) as IProvider?
            return provider ?: throw NullPointerException("$expression must not be null")
        }

        @JvmStatic
        fun concatThree(first: String?, second: String?, third: String?): String {
            // A null part becomes the text null, so concatThree(null, "a", "b") returns nullab.
            return first + second + third
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            // The result holds everything in builder, including text appended before this call.
            return builder.toString()
        }

        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: String?): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun numberBuilder(value: Long, prefix: String?, middle: String?, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(middle).append(suffix)
        }

        @JvmStatic
        fun logNumber(value: Int, prefix: String?, tag: String?) {
            android.util.Log.i(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun logWithSuffix(value: String?, prefix: String, tag: String?) {
            android.util.Log.i(tag, prefix + value)
        }
    }
}
