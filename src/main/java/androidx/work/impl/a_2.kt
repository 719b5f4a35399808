/*
 * Bundles static helpers with a logger that sends ARouter's ILogger calls to Android's Log. The
 * companion holds JSON-style map formatting, null and argument checks, clipboard and keyboard
 * access through the app context, and one-time analytics setup that wires up Mixpanel, Sensors
 * Data and Crashlytics. Each instance log method first checks the shared debugEnabled flag, falls
 * back to the tag "ARouter::" when none is given, and appends formatStackTrace output, which is
 * empty unless stackTraceEnabled is set. showLog and showStackTrace write those two companion
 * flags, so they govern every instance at once.
 */
package androidx.work.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.template.ILogger
import com.mixpanel.android.util.MPLog as e6_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.device.id.DeviceIdHolder
import com.mixpanel.android.mpmetrics.MPConfig as LogConfig
import app.remoteconfig.RemoteConfig
import app.network.ApiHosts
import report.MixpanelHolder
import androidx.sqlite.SQLiteConnection as StatementPreparer
import java.util.HashMap
import java.util.Locale

class a_2(@JvmField val type: Int) : MMKVStorable,
    ILogger {
    companion object {



        /**
         * Writes map as a flat JSON-style object in the map's iteration order. Keys and non-null
         * values are quoted exactly as they are, a null value becomes the bare token null, and an
         * empty map yields {}. Example: {a=1, b=null} appends {"a":"1","b":null}.
         */
        @JvmStatic
        fun appendJsonMap(sb: StringBuilder, map: HashMap<String?, String?>) {
            sb.append("{")
            // flag is true only before the first entry, so commas go between entries and never
            // before the first one.
            var flag = true
            for (entry in map.entries) {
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
         * The arguments come message first, then condition, which is the reverse of the order
         * checkNotNull uses.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Returns true only when the clipboard service is a ClipboardManager and the clip gets
         * set. A different service type, or any exception along the way, gives false.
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

        @JvmStatic
        fun showKeyboard(view: View) {
            (AppUtils.getContext().getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
        }

        @JvmStatic
        fun hideKeyboard(view: View) {
            // The cast sits outside the try, so only exceptions from the hide call are swallowed,
            // while a failed cast still throws.
            val manager = AppUtils.getContext().getSystemService("input_method") as InputMethodManager
            try {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: java.lang.Exception) {
            }
        }





        @JvmStatic
        fun checkNotNull(obj: Any?) {
            checkNotNull(obj, "Argument must not be null")
        }






        @JvmStatic
        fun enableCrashlyticsCollection(app: Context) {
            // The result is discarded; the call only obtains the Analytics instance before
            // Crashlytics collection is switched on.
            FirebaseAnalytics.getInstance(app);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }

        @JvmStatic
        fun initAnalytics(app: Context) {
            // Both SDKs are identified by this device id. Mixpanel gets the value read here, and
            // Sensors Data reads it again after it starts.
            val deviceIdProvider = DeviceIdHolder.instance
            val deviceId = deviceIdProvider.getDeviceId()
            val token = RemoteConfig.mixpanelToken
            val instance: MixpanelAPI? = MixpanelAPI.getInstance(app, token, false)
            MixpanelHolder.mixpanel = instance
            // Logging is muted only when an instance came back. The identify call below uses a
            // safe call, so a null instance skips it silently.
            if (instance != null) {
                // Turns Mixpanel logging off.
                LogConfig.DEBUG = false
                e6_2.setLevel(Int.MAX_VALUE)
            }
            MixpanelHolder.mixpanel?.identify(deviceId)

            // Precondition: the current country config must be set. Otherwise !! throws
            // NullPointerException before any Sensors Data setup runs, leaving only Mixpanel
            // configured.
            val country = AppLocalConfigManager.currentCountryLang!!.country.lowercase()
            val mIOWebHost = ApiHosts.regionUrl(country)

            // No separator is added between host and path, so regionUrl must return a value ending
            // in a slash for the path to be well formed.
            val url = mIOWebHost + "v1/report/event"
            val config = SAConfigOptions(url)

            config.setAutoTrackEventType(0);
            config.enableTrackPush(false);
            config.enableTrackScreenOrientation(false);
            config.enableVisualizedAutoTrack(false);
            // Batching: up to 500 events per bulk, a flush interval value of 180, and a cache cap
            // of 128 * 1024 * 1024 = 134,217,728.
            config.setFlushBulkSize(500)
            config.setFlushInterval(180);
            config.setMaxCacheSize(128 * 1024 * 1024L);

            // Only these two event names are registered as instant; every other event follows the
            // batching settings above.
            val instantEvents = listOf("feedback_recommend", "feedback_view")
            config.setInstantEvents(instantEvents);
            config.enableLog(false);

            // This must run before sharedInstance() is used, because identify on the next line
            // needs the started SDK.
            SensorsDataAPI.startWithConfigOptions(app, config);
            SensorsDataAPI.sharedInstance().identify(deviceIdProvider.getDeviceId());
            enableCrashlyticsCollection(app);
        }




        @JvmStatic
        fun formatStackTrace(element: StackTraceElement): String {
            // When stack traces are off, the suffix is empty and log messages pass through
            // unchanged.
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
         * Both flags default to false, so nothing is logged until showLog(true) is called.
         */
        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var stackTraceEnabled = false

        @JvmField
        var instance: a_2? = null
    }



    override fun debug(tag: String?, message: String?) {
        if (debugEnabled) {
            // Index 3 is a fixed depth from the top of the current thread's stack. Which frame it
            // reports depends on how many calls lie between the logging caller and this line, so
            // wrapping these methods shifts it.
            val element = Thread.currentThread().stackTrace[3]
            // A null or empty tag falls back to the default tag; otherwise tag is known to be
            // non-null, so !! cannot throw here.
            val tag1: String = if (TextUtils.isEmpty(tag)) "ARouter::" else tag!!
            Log.d(tag1, StringBuilder().append(message).append(formatStackTrace(element)).toString())
        }
    }

    override fun error(tag: String?, content: String?, throwable: Throwable?) {
        if (debugEnabled) {
            // Unlike the other log methods, this overload passes the throwable to Log.e and adds
            // no stack-trace suffix.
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
     * Monitor mode is always off, and monitor below ignores its input.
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
