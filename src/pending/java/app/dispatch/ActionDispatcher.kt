/*
 * Implements several unrelated callback interfaces in one class, with `kind`, set at construction,
 * choosing the branch that methods `b` and `d` take. The secondary constructors fix `kind` at 0, 1
 * or 2 and keep none of their arguments. `b` and `d` test only for 5 and 8, so those kinds fall to
 * the else branches. The companion holds small arithmetic and string helpers that read no instance
 * state.
 */
package app.dispatch

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.network.Response2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.b2_2
import com.google.android.exoplayer2.j1_2
import com.google.android.exoplayer2.p1_2
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import java.util.concurrent.ScheduledExecutorService

class ActionDispatcher(val kind: Int) : p6.j_2.a_2, com.google.android.exoplayer2.j_2.a_2, OnAdInspectorClosedListener, n9.d_2, v5.a_2.a_3 {

    constructor(listener: ShareManager.Event) : this(0) { }
    constructor(listener: ShareManager.Event, player: b2_2) : this(1) { }
    constructor(listener: ShareManager.Event, first: z5.i_2, second: z5.l_2) : this(2) { }

    override fun f(
        i: Int,
        i1: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ): Boolean {
        // `f` ignores all five arguments and returns false in every case.
        return false
    }

    override fun b(bundle: Bundle): com.google.android.exoplayer2.j_2 {
        // Kind 5 hands the whole bundle to `ExoPlaybackException.a`. Every other kind, including
        // the 0, 1 and 2 set by the secondary constructors, takes the speed branch.
        when (kind) {
            5 -> return ExoPlaybackException.a(bundle)
            else -> {
                // Only rating type 1 may be restored here.
                ki.c.b(bundle.getInt(p1_2.c_3, -1) == 1)
                // A missing key reads as -1f, which selects the no-argument constructor. For
                // example, a stored 1.5f gives `j1_2(1.5f)`. An explicitly stored -1f is treated
                // the same as absence.
                val speed = bundle.getFloat(j1_2.g, -1f)
                return if (speed == -1f) j1_2() else j1_2(speed)
            }
        }
    }

    override fun d(container: n9.q_2): Any? {
        when (kind) {
            // Kind 8 ignores the container and casts the value from `ExecutorsRegistrar.a_5` to
            // `ScheduledExecutorService`. That cast throws `ClassCastException` if the value is of
            // another type.
            8 -> { return ExecutorsRegistrar.a_5.get() as ScheduledExecutorService }
            else -> { return FirebaseInstallationsRegistrar.a(container) }
        }
    }

    override fun invoke(p1: Any?) {
        // Every variant only requires a non-null listener.
        var param: ShareManager = p1 as ShareManager
    }

    override fun onAdInspectorClosed(p0: AdInspectorError?) {
        // Only a non-null error is passed on. The message embeds the error's `toString` followed
        // by a period.
        if (p0 != null) {
            androidx.datastore.preferences.b_2.r("open admob inspector error:$p0.")
        }
    }

    companion object {
        fun scaleAtLeast(
            start: Int,
            factor: Int,
            divisor: Int,
            offset: Int,
            base: Int
        ): Int {
            // Integer division truncates before the offset is added, and the result never falls
            // below `base`. For example, start 7, factor 3, divisor 2, offset 1 and base 5 give
            // 7*3/2 = 10, plus 1 is 11, and max(11, 5) is 11.
            return Math.max(start * factor / divisor + offset, base)
        }

        fun appendExceptionLabel(anchor: RecyclerView, builder: StringBuilder): String {
            return builder.append(anchor.exceptionLabel()).toString()
        }

        fun buildLongString(start: Long, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(start).append(suffix)
        }

        fun checkValue(provider: Response2, target: CacheConfig): Boolean {
            // `provider.data!!` throws `NullPointerException` when the response has no data,
            // before `matches` is reached.
            return target.matches(provider.data!!)
        }
    }
}
