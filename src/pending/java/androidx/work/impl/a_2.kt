package androidx.work.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.SQLException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.template.ILogger
import com.google.android.gms.internal.measurement.bd_2
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.sc_2
import com.google.android.gms.internal.measurement.tc_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.mixpanel.android.mpmetrics.b_2
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import component.AppComponent
import app.device.id.DeviceIdHolder
import kotlinx.coroutines.q_2
import logging.LogConfig
import app.remoteconfig.RemoteConfig
import report.MixpanelHolder
import report.ObjectUtils
import app.sqlite.StatementPreparer
import tasks.CompletionSource
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * type selects the branch taken in zza. The logging methods read flags that live in the companion,
 * so every instance shares them.
 */
class a_2(@JvmField val type: Int) : com.google.android.gms.measurement.internal.f0_2, MMKVStorable, AppComponent,
    ILogger {
    companion object {
        /**
         * Never returns less than 4, whatever f0_2.b yields for i + 1.
         */
        @JvmStatic
        fun minTableSize(i: Int): Int {
            return Math.max(4, kotlinx.coroutines.f0_2.b(i + 1, 1.0))
        }

        @JvmStatic
        fun <T> createDeferred(): q_2<T> {
            val q2 = q_2<T>(true)
            q2.Y(null)
            return q2
        }

        /**
         * Posted to the view's queue with a 5 ms delay, so it never runs inline from this call.
         */
        @JvmStatic
        fun requestLayoutDelayed(view: View) {
            view.postDelayed(androidx.profileinstaller.j_2(view, 4), 5)
        }

        /**
         * Values are wrapped in quotes as given, and a null value becomes a bare null. Example:
         * {"a":"1","b":null}. An empty map gives {}.
         */
        @JvmStatic
        fun appendJsonMap(sb: StringBuilder, map: HashMap<String?, String?>) {
            sb.append("{")
            var flag = true
            for (entry in map.entries) {
                // The comma goes before every entry except the first.
                if (!flag) {
                    sb.append(",")
                }
                val value = entry.value
                sb.append("\"")
                    .append(entry.key).append("\":")
                if (value == null) {
                    sb.append("null")
                } else {
                    sb.append("\"")
                        .append(value).append("\"")
                }
                flag = false
            }
            sb.append("}")
        }

        @JvmStatic
        fun checkNotNull(
            obj: Any?,
            errorMessage: String
        ) {
            if (obj == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The message comes first here, unlike in checkNotNull.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Returns false instead of throwing when the clipboard service is missing or
         * setPrimaryClip fails.
         */
        @JvmStatic
        fun copyToClipboard(label: CharSequence?, textToCopy: CharSequence?): Boolean {
            try {
                val systemService = AppUtils.getContext().getSystemService(
                    "clipboard"
                )
                val clipboardManager: ClipboardManager? =
                    (if (systemService is ClipboardManager) systemService else null)
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            label,
                            textToCopy
                        )
                    )
                    return true
                }
            } catch (e: java.lang.Exception) {
            }
            return false
        }

        /**
         * Only exceptions from hideSoftInputFromWindow are swallowed. The service lookup and the
         * cast sit outside the try.
         */
        @JvmStatic
        fun hideKeyboard(view: View) {
            val manager = AppUtils.getContext().getSystemService("input_method") as InputMethodManager
            try {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * i is the date style and i2 the time style, each 0 to 3 with 0 the longest. Other values
         * throw IllegalArgumentException. Example: (2, 3) gives "MMM d, yyyy h:mm a".
         */
        @JvmStatic
        fun createDateFormat(i: Int, i2: Int): SimpleDateFormat {
            val str: String? =
                if (i != 0) if ((i == 1)) "MMMM d, yyyy" else if ((i == 2)) "MMM d, yyyy" else if ((i == 3)) "M/d/yy" else throw IllegalArgumentException(
                    "Unknown DateFormat style: $i"
                ) else "EEEE, MMMM d, yyyy"
            val sb = java.lang.StringBuilder()
            sb.append(str)
            sb.append(" ")
            // Time styles 0 and 1 share one pattern, and both include the zone.
            sb.append((if (i2 == 0 || (i2 == 1)) run { "h:mm:ss a z" } else if ((i2 == 2)) run {
                "h:mm:ss a"
            } else if ((i2 == 3)) {
                "h:mm a"
            } else throw IllegalArgumentException(
                "Unknown DateFormat style: $i2"
            )))
            // Locale.US keeps month names, day names and AM/PM in English whatever the device
            // locale.
            return SimpleDateFormat(sb.toString(), Locale.US)
        }

        /**
         * Always throws, so the Unit return is never reached. Example message: "Error code: 19,
         * message: constraint failed".
         */
        @JvmStatic
        fun throwSqlError(errorCode: Int, details: String?): Unit {
            val androidSQLiteException = java.lang.StringBuilder()
            androidSQLiteException.append("Error code: " + errorCode);
            if (details != null) {
                androidSQLiteException.append(", message: $details");
            }
            throw SQLException(androidSQLiteException.toString())
        }

        @JvmStatic
        fun StatementPreparer.executeSql(sql: String) {
            // Runs a single step of the statement. use closes the statement even when that step
            // throws.
            prepare(sql).use { statement -> statement.moveToNext() }
        }

        /**
         * Compares the bytes as unsigned. Example: (byte)0xFF against 0x01 gives 255 - 1 = 254,
         * not a negative result.
         */
        @JvmStatic
        fun compareBytes(b1: Byte, b2: Byte       ): Int {
            return (b1.toInt() and 0xFF) - (b2.toInt() and 0xFF)
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            checkNotNull(obj, "Argument must not be null")
        }

        /**
         * Example: 10 gives 11 * 4 = 44, and 32 gives 33 * 2 = 66.
         */
        @JvmStatic
        fun computeCapacity(expectedSize: Int): Int {
            return (expectedSize + 1) * if (expectedSize >= 32) 2 else 4
        }

        /**
         * Bits set in bits come from y, the rest from X. Example: X=1100, y=0011, bits=0101 gives
         * 1000 | 0001 = 1001.
         */
        @JvmStatic
        fun selectBits(X: Int, y: Int, bits: Int): Int {
            return X and bits.inv() or (y and bits)
        }

        /**
         * Byte and short entries are read unsigned, so stored values up to 255 and 65535 come back
         * intact. Any other table must be an IntArray, or the cast throws.
         */
        @JvmStatic
        fun getElement(index: Int, table: Any?): Int {
            return when (table) {
                is ByteArray -> {
                    table[index].toInt() and 0xFF
                }
                is ShortArray -> {
                    table[index].toInt() and 0xFFFF
                }
                else -> {
                    (table as IntArray)[index]
                }
            }
        }

        /**
         * Byte and short tables keep only the low 8 or 16 bits, so values must fit the width
         * createHashArray picked.
         */
        @JvmStatic
        fun setElement(index: Int, value: Int, table: Any?) {
            when (table) {
                is ByteArray -> {
                    table[index] = value.toByte()
                }
                is ShortArray -> {
                    table[index] = value.toShort()
                }
                else -> {
                    (table as IntArray)[index] = value
                }
            }
        }

        /**
         * Looks up the entry for [key] (and [value] when [values] is given), unlinks it from its
         * bucket chain and returns its index, or -1 when there is no such entry.
         */
        @JvmStatic
        fun findIndex(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any?,
            next: IntArray,
            keys: Array<out Any?>,
            values: Array<out Any?>?,
        ): Int {
            val q = kotlinx.coroutines.f0_2.q(key)
            val i2 = (q) and mask
            // Buckets hold entry index + 1, so 0 marks an empty bucket and q2 - 1 gives the entry.
            var q2 = getElement(i2, table)
            if (q2 == 0) {
                return -1
            }
            // These are the bits of q above mask. next keeps the same bits for each entry, so most
            // non-matching entries are skipped without calling equal.
            val i3: Int = (q) and (mask).inv()
            var i5 = -1

            do {
                val i6 = q2 - 1
                // next[i6] packs two fields. The bits under mask hold the following entry index +
                // 1, where 0 ends the chain. The bits above mask hold that entry's high bits of q.
                val i7 = next[i6]
                var isVar = false
                if (i7 and mask.inv() == i3 && ObjectUtils.equal(key, keys[i6])) {
                    if (values == null || ObjectUtils.equal(
                            value,
                            values[i6]
                        )
                    ) {
                        isVar = true
                    }
                }
                if (isVar) {
                    val i8 = i7 and mask
                    // A head entry is replaced in its bucket by its successor. Otherwise
                    // selectBits rewrites only the predecessor's link bits and keeps its high
                    // bits.
                    if (i5 == -1) {
                        setElement(i2, i8, table)
                    } else {
                        next[i5] = selectBits(next[i5], i8, mask)
                    }
                    // Only the chain link changes; keys, values and next[i6] are left as they
                    // were.
                    return i6
                }
                q2 = i7 and mask
                if (q2 == 0) {
                    return -1
                }
                // i5 trails one entry behind, so a later match can relink its predecessor.
                i5 = i6
            } while (true)
        }

        /**
         * Throws NullPointerException when the Crashlytics component is absent. The flag is saved
         * with apply, so the write completes asynchronously.
         */
        @JvmStatic
        fun enableCrashlyticsCollection(app: Context) {
            FirebaseAnalytics.getInstance(app);
            val instance = com.google.firebase.e_2.d().b(o9.b_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val b = true
            val arbiter = instance.a.b
            // Locks are nested, arbiter first and then arbiter.c. Keep that order wherever both
            // are held.
            synchronized(arbiter) {
                arbiter.f = false
                arbiter.g = b
                val editor = arbiter.a.edit()
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
                editor.apply()
                synchronized(arbiter.c) {
                    // complete(null) runs only while e is false, and e is set right after, so one
                    // source is completed at most once. When a() turns false, a new source
                    // replaces the completed one.
                    if (arbiter.a()) {
                        if (!arbiter.e) {
                            arbiter.d.complete(null)
                            arbiter.e = true
                        }
                    } else if (arbiter.e) {
                        arbiter.d = CompletionSource()
                        arbiter.e = false
                    }
                }
            }
        }

        /**
         * Throws NullPointerException if currentCountryLang is unset when the event host is looked
         * up.
         */
        @JvmStatic
        fun initAnalytics(app: Context) {
            val deviceIdProvider = DeviceIdHolder.provider
            val deviceId = deviceIdProvider.getDeviceId()
            val token = RemoteConfig.mixpanelToken
            val instances = b_2.k
            var instance: b_2? = null
            // Holding the lock on the shared map keeps one instance per token and application
            // context, even under concurrent calls.
            synchronized(instances) {
                val applicationContext = app.applicationContext
                if (b_2.m == null) {
                    b_2.m = b_2.l.a(app, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                var contextInstances = instances[token] as MutableMap<Context, b_2>?
                if (contextInstances == null) {
                    contextInstances = HashMap()
                    instances[token] = contextInstances
                }
                instance = contextInstances[applicationContext]
                if (instance == null) {
                    val packageManager = applicationContext.packageManager
                    val packageName = applicationContext.packageName
                    if (packageManager != null && packageName != null) {
                        // Any result other than 0 (PERMISSION_GRANTED) leaves instance null.
                        // MixpanelHolder.mixpanel is then cleared and the f call below is skipped.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != 0) {
                            e6_2.A(
                                "MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                            )
                            if (e6_2.x(4)) {
                                Log.i(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                )
                            }
                        } else {
                            val created = b_2(applicationContext, b_2.m, token)
                            b_2.g(app, created)
                            contextInstances[applicationContext] = created
                            instance = created
                        }
                    } else {
                        e6_2.A(
                            "MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName"
                        )
                    }
                }
                b_2.b(app)
            }
            MixpanelHolder.mixpanel = instance
            if (instance != null) {
                // Turns Mixpanel logging off.
                LogConfig.debug = false
                e6_2.f = Int.MAX_VALUE
            }
            MixpanelHolder.mixpanel?.f(deviceId)

            val country = AppLocalConfigManager.currentCountryLang!!.country.lowercase()
            val mIOWebHost = kotlinx.coroutines.f0_2.g(country)

            // The host returned by f0_2.g must end with a slash, because the path is appended
            // without one.
            val url = mIOWebHost + "v1/report/event"
            val config = SAConfigOptions(url)

            config.setAutoTrackEventType(0);
            config.enableTrackPush(false);
            config.enableTrackScreenOrientation(false);
            config.enableVisualizedAutoTrack(false);
            config.setFlushBulkSize(500)
            config.setFlushInterval(180);
            // 128 * 1024 * 1024 = 134,217,728 bytes.
            config.setMaxCacheSize(128 * 1024 * 1024L);

            val instantEvents = listOf("feedback_recommend", "feedback_view")
            config.setInstantEvents(instantEvents);
            config.enableLog(false);

            SensorsDataAPI.startWithConfigOptions(app, config);
            // Uses the same device id that was given to Mixpanel above.
            SensorsDataAPI.sharedInstance().identify(deviceIdProvider.getDeviceId());
            enableCrashlyticsCollection(app);
        }

        /** Encodes [value] in [unit] as a raw duration value. */
        @JvmStatic
        fun intToDuration(value: Int, unit: DurationUnit): Long {
            val duration: Long
            // Up to seconds, an Int always fits in nanoseconds: Int.MAX_VALUE seconds is about
            // 2.1e18 ns, under the limit checked in longToDuration.
            if (unit <= DurationUnit.SECONDS) {
                // The shift leaves the low bit 0, marking a nanosecond value. The millisecond path
                // sets that bit to 1.
                duration = kotlinx.coroutines.f0_2.c(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                duration = longToDuration(value.toLong(), unit)
            }
            return duration
        }

        /** Encodes [value] in [unit] as a raw duration value, in nanoseconds when it fits, else in clamped milliseconds. */
        @JvmStatic
        fun longToDuration(value: Long, unit: DurationUnit): Long {
            val nanos = DurationUnit.NANOSECONDS
            val maxInUnit = kotlinx.coroutines.f0_2.c(4611686018426999999L, nanos, unit)
            // Example: 5 SECONDS gives 5,000,000,000 ns, and shl 1 gives 10,000,000,000.
            if (-maxInUnit <= value && value <= maxInUnit) {
                return kotlinx.coroutines.f0_2.c(value, unit, nanos) shl 1
            }
            val millis = DurationUnit.MILLISECONDS
            // Out of range, the value is converted to milliseconds, clamped, shifted and tagged
            // with low bit 1.
            return (millis.toTimeUnit().convert(value, unit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
        }

        /**
         * Picks the narrowest element type: bytes up to 256, shorts up to 65,536, ints above that.
         * Example: 512 gives a ShortArray, while 96 throws because it is not a power of two.
         */
        @JvmStatic
        fun createHashArray(hashTableCapacity: Int): Any {
            require(hashTableCapacity >= 2 && hashTableCapacity <= 1073741824 && Integer.highestOneBit(hashTableCapacity) == hashTableCapacity) { "must be power of 2 between 2^1 and 2^30: $hashTableCapacity" }
            return  when {
                hashTableCapacity <= 1 shl 8 -> ByteArray(hashTableCapacity)
                hashTableCapacity <= 1 shl 16 ->  ShortArray(hashTableCapacity)
                else -> IntArray(hashTableCapacity)
            }
        }

        @JvmStatic
        fun formatStackTrace(element: StackTraceElement): String {
            // When disabled the suffix is empty, so log lines carry only the message.
            if (!stackTraceEnabled) return ""

            return StringBuilder().apply {
                append("[ThreadId=${Thread.currentThread().id}")
                append(" & ThreadName=${Thread.currentThread().name}")
                append(" & FileName=${element.fileName}")
                append(" & ClassName=${element.className}")
                append(" & MethodName=${element.methodName}")
                append(" & LineNumber=${element.lineNumber}")
                append(" ] ")
            }.toString()
        }

        /**
         * Read on every log call. showLog on any instance changes it for all instances.
         */
        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var stackTraceEnabled = false

        @JvmField
        var instance: a_2? = null
    }

    /**
     * Each branch yields the value of its last call. Any type other than 3 to 7 falls to the last
     * branch.
     */
    override fun zza(): Any? = when (type){
        3-> {
            com.google.android.gms.measurement.internal.h0_2.a
            bd_2.d.get().zzg()
        }
        4-> {
            (sc_2.d.c.get() as tc_2).zzb()
        }
        5-> {
            com.google.android.gms.measurement.internal.h0_2.a
            sa_2.d.get().y()
        }
        6-> {
            com.google.android.gms.measurement.internal.h0_2.a
            sa_2.d.get().j()
        }
        7-> {
            com.google.android.gms.measurement.internal.h0_2.a
            sa_2.d.get().i()
        }
        else-> {
            com.google.android.gms.measurement.internal.h0_2.a
            sa_2.d.get().zzf()
        }
    }


    override fun debug(tag: String?, message: String?) {
        if (debugEnabled) {
            // Frame 3 is taken as the caller of this method on the platform stack. Another call
            // level in between would shift the reported frame.
            val element = Thread.currentThread().stackTrace[3]
            // A null or empty tag falls back to "ARouter::", the same value getDefaultTag returns.
            val tag1: String = if (TextUtils.isEmpty(tag)) "ARouter::" else tag!!
            Log.d(tag1, StringBuilder().append(message).append(formatStackTrace(element)).toString())
        }
    }

    override fun error(tag: String?, content: String?, throwable: Throwable?) {
        if (debugEnabled) {
            // This overload passes the throwable to Log.e and adds no stack-trace suffix.
            Log.e(tag?.takeUnless { it.isEmpty() } ?: "ARouter::", content, throwable)
        }
    }

    override fun error(tag: String?, message: String?) {
        if (debugEnabled) {
            val element = Thread.currentThread().stackTrace[3]
            val tag = tag.takeUnless { it.isNullOrEmpty() } ?: "ARouter::"

            Log.e(tag, StringBuilder().append(message).append(formatStackTrace(element)).toString())
        }
    }

    override fun getDefaultTag(): String = "ARouter::"

    override fun info(tag: String?, message: String?) {
        if (debugEnabled) {
            val element = Thread.currentThread().stackTrace[3]
            Log.i(if (TextUtils.isEmpty(tag)) "ARouter::" else tag!!, StringBuilder().append(message).append(formatStackTrace(element)).toString())
        }
    }
    /**
     * Monitor mode is always off, and monitor does nothing.
     */
    override fun isMonitorMode(): Boolean {
        return false
    }

    override fun monitor(content: String?) {
    }

    override fun showLog(enabled: Boolean) {
        debugEnabled = enabled
    }

    override fun showStackTrace(enabled: Boolean) {
        stackTraceEnabled = enabled
    }

    override fun warning(tag: String?, message: String?) {
        if (debugEnabled) {
            val element = Thread.currentThread().stackTrace[3]
            val tag = tag.takeUnless { it.isNullOrEmpty() } ?: "ARouter::"
            Log.w(tag, StringBuilder().append(message).append(formatStackTrace(element)).toString())
        }
    }

}
