/*
 * Bundles a few callback implementations whose behaviour partly depends on `kind`. The feature
 * callback `e` acts only when enabled: kind 6 schedules a `com.facebook.appevents.d_2(1)` on
 * `m3.k_2.d()`, and any other kind sets `m3.k_2.n`. Method `b` rebuilds an `a6.a_2` from a bundle
 * list and three scalar values without reading `kind`. The companion holds string helpers.
 */
package app.dispatch

import android.os.Bundle
import com.facebook.internal.FeatureManager

class FeatureHandler(val kind: Int) : p6.j_2.a_2, com.google.android.exoplayer2.j_2.a_2, FeatureManager.a_2, w7.e_2 {

    /**
     * The secondary constructors set `kind` to 1, 0 or 2 and keep no arguments, so only a direct
     * `FeatureHandler(6)` reaches the scheduling branch of `e`.
     */
    constructor(index: Int, offset: Long, listener: ShareManager.Event) : this(1)

    constructor(listener: ShareManager.Event, x0: com.google.android.exoplayer2.x0_2, index: Int) : this(0)

    constructor(listener: ShareManager.Event, flag: Boolean) : this(2)

    override fun e(z: Boolean) {
        when (kind) {
            6 -> {
                if (z) {
                    if (!e4.a_2.b(n3.a_2::class.java)) {
                        try {
                            // An `Exception` from `execute` is swallowed by the inner catch, so
                            // only a non-`Exception` `Throwable`, such as an `Error`, reaches
                            // `e4.a_2.a`.
                            try {
                                m3.k_2.d().execute(com.facebook.appevents.d_2(1))
                            } catch (e: Exception) {
                                // A failed scheduling is ignored.
                            }
                        } catch (e2: Throwable) {
                            e4.a_2.a(n3.a_2::class.java, e2)
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    // A false flag never clears `n`, so once set here it stays set.
                    m3.k_2.n = true
                }
            }
        }
    }

    override fun onComplete(task: w7.j_2) {
        var param: w7.j_2? = task
        // `param!!` throws if the task is null. When `p()` is true, the result of `l()` is cast to
        // `Boolean?`, and a non-Boolean result throws `ClassCastException`.
        if (param!!.p()) {
            var b: Boolean? = param.l() as Boolean?
        }
    }

    override fun invoke(p1: Any?) {
        // Every variant only requires a non-null listener.
        var param: ShareManager = p1 as ShareManager
    }

    override fun b(bundle: Bundle): com.google.android.exoplayer2.j_2 {
        var by: ArrayList<Bundle>? = bundle.getParcelableArrayList<Bundle>(a6.a_2.x)
        var list: Array<a6.a_2.a_3?>
        var count: Int
        var index: Int
        // A missing list yields an empty array rather than null, so `a6.a_2` always receives an
        // array.
        if (by == null) {
            list = arrayOfNulls(0)
        } else {
            list = arrayOfNulls(by.size)
            index = 0
            count = by.size
            while (index < count) {
                // Each element is restored in order, so `list[i]` comes from `by[i]`.
                list[index] = a6.a_2.a_3.M.b(by.get(index)) as a6.a_2.a_3
                index++
            }
        }
        var long3: Long = 0
        // A missing `y` reads as 0, and `G` below also defaults to 0.
        var readWriteStatus: Long = bundle.getLong(a6.a_2.y, long3)
        // -9223372036854775807 marks an unset time.
        var readWrite: Long = bundle.getLong(a6.a_2.z, -9223372036854775807L)
        var finalInsertionNum: Int = bundle.getInt(a6.a_2.G, 0)
        return a6.a_2(list, readWriteStatus, readWrite, finalInsertionNum)
    }

    companion object {
        fun sumLength(start: Int, s: String?): Int {
            // `s.toString()` turns a null `s` into "null", so `sumLength(3, null)` returns 7.
            return start + s.toString().length
        }

        fun buildString(v: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(v).append(suffix)
        }

        fun buildStringWithParts(
            v2: Int,
            one: String,
            two: String,
            three: String,
            length: String
        ): StringBuilder {
            // `v2` comes after the three strings. For example, (7, "a", "b", "c", "!") gives
            // "abc7!".
            return StringBuilder(one).append(two).append(three).append(v2).append(length)
        }
    }
}
