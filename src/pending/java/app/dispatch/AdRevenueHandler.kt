/*
 * Implements several unrelated SDK callbacks in one class, with `kind` steering method `b` between
 * three bundle restorers. `onPaidEvent` records interstitial revenue. USD amounts are added to
 * `AdPrefs` and posted through `TaskRunner`. Every amount is sent as an `AdReport` tagged with the
 * current interstitial's unit id and source name, and is added to a per-day total in MMKV. Other
 * methods add a `com.facebook.appevents.m_2` to `FetchedAppSettingsManager.f` when a feature is
 * enabled, encode a `CrashlyticsReport` as UTF-8 bytes, and rewrite `s8.a_2` responses. The
 * companion holds string builders and small lookups that read no instance state.
 */
package app.dispatch

import adsession.AdSession
import android.os.Bundle
import app.network.Response2
import com.alibaba.android.arouter.facade.Postcard
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.p1_2
import com.google.android.exoplayer2.u0_2
import com.google.android.exoplayer2.w1_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.common.primitives.Ints
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.fenmero.ads.admob.InterstitialAdManager
import com.fenmero.ads.stat.AdStatEvent
import com.fenmero.framework.frame.utils.TimeFormatUtils
import com.fenmero.global.statistics.CommonEventValue.Action
import com.tencent.mmkv.MMKV
import java.nio.charset.Charset
import java.util.Locale
import java.util.Objects
import prefs.AdPrefs
import report.AdReport
import tasks.TaskRunner

/**
 * The secondary constructors fix `kind` at 1, 2 or 0 and discard their arguments. Only `b` reads
 * `kind`, and none of those three values matches its 8 or 9 branches.
 */
class AdRevenueHandler(val kind: Int) : p6.j_2.a_2, OnPaidEventListener, FeatureManager.a_2,
    m4.f_2, com.google.android.exoplayer2.mediacodec.e_2, s8.m_2.b_2, com.google.android.exoplayer2.j_2.a_2 {

    constructor(listener: ShareManager.Event, e: Exception) : this(1)
    constructor(listener: ShareManager.Event, flag: Boolean) : this(2)
    constructor(listener: ShareManager.Event, flag: Boolean, index: Int) : this(0)

    override fun e(z: Boolean) {
        // Only a true flag acts. The `e4.a_2.b` check on `com.facebook.appevents.n_2` gates the
        // whole block. Any `Throwable` from the registration goes to `e4.a_2.a` instead of
        // propagating.
        if (z) {
            if (!e4.a_2.b(com.facebook.appevents.n_2::class.java)) {
                try {
                    var instance = com.facebook.appevents.m_2()
                    // The instance is added to `FetchedAppSettingsManager.f` before `c()` is
                    // called, so it is already present when `c` runs.
                    FetchedAppSettingsManager.f.add(instance)
                    FetchedAppSettingsManager.c()
                } catch (e: Throwable) {
                    e4.a_2.a(com.facebook.appevents.n_2::class.java, e)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // Every variant only requires a non-null listener.
        var param: ShareManager = p1 as ShareManager
    }

    override fun a(p0: s8.d_2): s8.d_2 {
        var sharedResponse: s8.d_2 = p0
        // Only `s8.a_2` responses are replaced, by `s8.c` of their `a` field. Any other `s8.d_2`
        // is returned as the same instance.
        if (sharedResponse is s8.a_2) {
            var shared: s8.a_2 = p0 as s8.a_2
            sharedResponse = s8.c(shared.a)
        }
        return sharedResponse
    }

    override fun apply(p0: Any?): Any {
        var report: CrashlyticsReport = p0 as CrashlyticsReport
        // Throws `ClassCastException` if `p0` is not a `CrashlyticsReport`. The string from
        // `u9.a_2.a.c` is encoded as UTF-8.
        return u9.a_2.a.c(report).toByteArray(Charset.forName("UTF-8"))
    }

    override fun b(bundle: Bundle): com.google.android.exoplayer2.j_2 {
        when (kind) {
            // Kind 8 rebuilds a `u0_2` field by field. Each value is read under its `u0_2` key
            // and, when absent, falls back to the matching field of the default instance
            // `u0_2.e0`.
            8 -> {
                var builder: u0_2.a_2 = u0_2.a_2()
                if (bundle != null) {
                    // The bundle takes the class loader of `p6.a_2` before any `getParcelable`
                    // call below, so the `Metadata` and `DrmInitData` values are unmarshalled with
                    // that loader.
                    var loader: ClassLoader? = p6.a_2::class.java.classLoader
                    bundle.setClassLoader(loader)
                }
                var s1: String? = bundle.getString(u0_2.f0)
                if (s1 == null) {
                    var e0: u0_2 = u0_2.e0
                    s1 = e0.c
                }
                builder.a = s1
                s1 = bundle.getString(u0_2.g0)
                if (s1 == null) {
                    var e02: u0_2 = u0_2.e0
                    s1 = e02.d
                }
                builder.b = s1
                s1 = bundle.getString(u0_2.h0)
                if (s1 == null) {
                    var e03: u0_2 = u0_2.e0
                    s1 = e03.f
                }
                builder.c = s1
                // The `getInt` reads fall back to `e0` only when the key is missing or not an int.
                // The string reads above also fall back when a null is stored.
                builder.d = bundle.getInt(u0_2.i0, u0_2.e0.g)
                builder.e = bundle.getInt(u0_2.j0, u0_2.e0.p)
                builder.f = bundle.getInt(u0_2.k0, u0_2.e0.v)
                builder.g = bundle.getInt(u0_2.l0, u0_2.e0.w)
                s1 = bundle.getString(u0_2.m0)
                if (s1 == null) {
                    var e04: u0_2 = u0_2.e0
                    s1 = e04.y
                }
                builder.h = s1
                // A missing `Metadata` takes `e0.z`, which is the same fallback rule the strings
                // follow.
                var p0Bundle: Metadata? = bundle.getParcelable(u0_2.n0)
                if (p0Bundle == null) {
                    var e05: u0_2 = u0_2.e0
                    p0Bundle = e05.z
                }
                builder.i = p0Bundle
                s1 = bundle.getString(u0_2.o0)
                if (s1 == null) {
                    var e06: u0_2 = u0_2.e0
                    s1 = e06.G
                }
                builder.j = s1
                s1 = bundle.getString(u0_2.p0)
                if (s1 == null) {
                    var e07: u0_2 = u0_2.e0
                    s1 = e07.H
                }
                builder.k = s1
                builder.l = bundle.getInt(u0_2.q0, u0_2.e0.I)
                var p0: MutableList<ByteArray> = ArrayList()
                var i: Int = 0
                // Initialization data is stored under indexed keys until one is missing.
                while (true) {
                    // Keys are `r0`, an underscore and the index in base 36, so `i` = 10 reads `r0
                    // + "_a"`. Reading stops at the first missing index, so any entries stored
                    // after a gap are not read.
                    var str: String = u0_2.r0 + "_" + Integer.toString(i, 36)
                    var p0Bundle2: ByteArray? = bundle.getByteArray(str)
                    if (p0Bundle2 == null) {
                        // All remaining fields are read only once the first missing index ends the
                        // list, and the method returns from inside the loop.
                        builder.m = p0
                        // `DrmInitData` has no `e0` fallback, so a missing key leaves `builder.n`
                        // null.
                        builder.n = bundle.getParcelable<DrmInitData>(u0_2.s0)
                        builder.o = bundle.getLong(u0_2.t0, u0_2.e0.L)
                        builder.p = bundle.getInt(u0_2.u0, u0_2.e0.M)
                        builder.q = bundle.getInt(u0_2.v0, u0_2.e0.N)
                        builder.r = bundle.getFloat(u0_2.w0, u0_2.e0.O)
                        builder.s = bundle.getInt(u0_2.x0, u0_2.e0.P)
                        builder.t = bundle.getFloat(u0_2.y0, u0_2.e0.Q)
                        builder.u = bundle.getByteArray(u0_2.z0)
                        builder.v = bundle.getInt(u0_2.A0, u0_2.e0.S)
                        var p0Bundle3: Bundle? = bundle.getBundle(u0_2.B0)
                        // A nested bundle under `B0` is restored through `q6.b_2.z.b`. When it is
                        // absent, `builder.w` keeps the value the builder started with.
                        if (p0Bundle3 != null) {
                            var fromBundle: q6.b_2 = q6.b_2.z.b(p0Bundle3) as q6.b_2
                            builder.w = fromBundle
                        }
                        builder.x = bundle.getInt(u0_2.C0, u0_2.e0.U)
                        builder.y = bundle.getInt(u0_2.D0, u0_2.e0.V)
                        builder.z = bundle.getInt(u0_2.E0, u0_2.e0.W)
                        builder.A = bundle.getInt(u0_2.F0, u0_2.e0.X)
                        builder.B = bundle.getInt(u0_2.G0, u0_2.e0.Y)
                        builder.C = bundle.getInt(u0_2.H0, u0_2.e0.Z)
                        builder.D = bundle.getInt(u0_2.J0, u0_2.e0.a0)
                        builder.E = bundle.getInt(u0_2.K0, u0_2.e0.b0)
                        builder.F = bundle.getInt(u0_2.I0, u0_2.e0.c0)
                        return u0_2(builder)
                    }
                    p0.add(p0Bundle2 as ByteArray)
                    i++
                }
            }
            9 -> {
                // Only rating type 2 may be restored here.
                ki.c.b(bundle.getInt(p1_2.c_3, -1) == 2)
                // Without a value under `w1_2.p` the first argument is 5. Without a speed, the
                // one-argument constructor is used. For example, a stored 3 and 0.5f give `w1_2(3,
                // 0.5f)`.
                var audioSessionId: Int = bundle.getInt(w1_2.p, 5)
                var speed: Float = bundle.getFloat(w1_2.v, -1f)
                return if (speed == -1f) w1_2(audioSessionId) else w1_2(audioSessionId, speed)
            }
            else -> {
                // Every other kind, including 0, 1 and 2, needs both the nested bundle under
                // `n6.u_2.f` and the int array under `n6.u_2.g`. If either is missing, `!!` throws
                // `NullPointerException`.
                var readFromBundle = z5.b0_2.x.b(bundle.getBundle(n6.u_2.f)!!) as z5.b0_2
                var b = Ints.u(bundle.getIntArray(n6.u_2.g)!!)
                return n6.u_2(readFromBundle, b)
            }
        }
    }

    override fun onPaidEvent(it: AdValue) {
        var valueMicros = it.getValueMicros()
        var currencyCode = it.getCurrencyCode()
        var precisionType = it.getPrecisionType()
        // The code is uppercased with the default locale before comparing, so "usd" also matches.
        // Other currencies skip the `AdPrefs` total and the `TaskRunner` post, but still reach the
        // report and the daily total below.
        if (currencyCode.uppercase(Locale.getDefault()) == "USD") {
            var adPrefs2 = AdPrefs()
            // The stored total grows by raw micros. For example, 1,000,000 stored plus a 250,000
            // event becomes 1,250,000.
            adPrefs2.setRevenueMicros(adPrefs2.getRevenueMicros() + valueMicros)
            // This is `Long` division, so 2,750,000 micros becomes "2" and any event under
            // 1,000,000 becomes "0". The posted task gets the code, 3, this string and "inter_ad".
            var d2: String = (valueMicros / 1000000).toString()
            TaskRunner.post(androidx.fragment.app.e_2(currencyCode, 3, d2, "inter_ad"))
        }
        // The unit id and source name are read from `InterstitialAdManager.interstitialAd` when
        // the event fires. If no ad is held, both stay null and the report is still sent with
        // nulls.
        var interstitialAd: InterstitialAd? = InterstitialAdManager.interstitialAd
        var adUnitId2: String? = null
        var s: String? = if (interstitialAd == null) null else interstitialAd.adUnitId
        var s1: InterstitialAd? = InterstitialAdManager.interstitialAd
        var responseInfo: ResponseInfo? = s1?.responseInfo
        var adapterResponseInfo: AdapterResponseInfo? = responseInfo?.loadedAdapterResponseInfo
        if (adapterResponseInfo != null) {
            // `adUnitId2` holds the loaded adapter's `adSourceName` and feeds `report.adSource`.
            // The unit id sent in `report.adUnitId` comes from `s`.
            adUnitId2 = adapterResponseInfo.adSourceName
        }
        // The report carries the raw micros rather than the whole-unit string, and is sent for
        // every currency.
        var report = AdReport(Action.PAIED)
        report.from.set(AdStatEvent.From.INTERSTITIAL_AD)
        report.value.set(valueMicros)
        report.adSource.set(adUnitId2)
        report.currency.set(currencyCode)
        report.precision.set(precisionType)
        report.adUnitId.set(s)
        report.index.set(AdSession.currentIndex())
        report.send()
        // Adds the revenue to the stored total of the current day.
        var currentTimeMillis = System.currentTimeMillis()
        // The key joins "conversion_value_ad_" with `formatDay` of the current time, so events on
        // different days accumulate under separate keys. The read and the write use the same key
        // text and the same store id.
        var day: String = TimeFormatUtils.formatDay(currentTimeMillis)
        var valueOf = "conversion_value_ad_" + day
        var sdkInstance2: MMKV = MMKV.A("ad_local_data_livenews.app.config")
        var defaultValue: Long = 0
        var total: Long = sdkInstance2.g(defaultValue, valueOf) + valueMicros
        var key = "conversion_value_ad_" + day
        MMKV.A("ad_local_data_livenews.app.config").p(total, key)
    }

    companion object {
        fun buildPostcard(path: String): Postcard {
            // `j2.a_2.c()` runs before every `b(path)`, so each build repeats that call.
            j2.a_2.c()
            var postcard: Postcard = j2.a_2.b(path)
            return postcard
        }

        fun unwrapValue(item: Response2): Any? {
            Objects.toString(item.data)
            return item.data
        }

        fun getStoredItem(holder: zzbl, start: Int, array: ArrayList<Any>, index: Int): Any {
            // `g4_2.g` is called with the array, start and `holder.name` before the lookup.
            // `array.get(index)` throws `IndexOutOfBoundsException` when `index` is outside the
            // list.
            g4_2.g(array, start, holder.name)
            return array.get(index)
        }

        fun buildIndexedString(start: Int, end: Int, prefix: String, suffix: String): String {
            // For example, start 2, end 5, prefix "[" and suffix ".." give "[2..5". Nothing
            // follows `end`.
            return StringBuilder(prefix).append(start).append(suffix).append(end).toString()
        }

        fun concatFour(prefix: String, s1: String, s2: String, suffix: String): String {
            return StringBuilder(prefix).append(s1).append(s2).append(suffix).toString()
        }

        fun appendParts(target: StringBuilder, label: String, value: Long, suffix: String) {
            // Appends in place and returns nothing, so the caller reads the result from `target`.
            // For example, label "t=", value 42 and suffix "ms" add "t=42ms".
            target.append(label)
            target.append(value)
            target.append(suffix)
        }
    }
}
