/*
 * Base class for analytics events. Each event owns a lazily created Bundle that fillBundle fills
 * with the action, ad value, user id and a shared set of common fields, and the report methods
 * post tasks to the main thread that fill and send it. ValueUtil builds the common fields once
 * from the provider and the device network state and caches them in commonBundle. ValueHolder
 * posts a per-key value report each time a value is assigned.
 */
package app.report

import android.content.Context
import android.net.NetworkInfo
import android.os.Bundle
import android.telephony.TelephonyManager

import app.thread2.MainThread

import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.NetworkUtils
import com.fenmero.global.statistics.ReportType

abstract class AnalyticsEvent(@JvmField val eventId: String):Reportable {
    companion object{
        var provider: TipHideListener = VideoConverters()

        /**
         * Built on the first fillBundle and then reused, so network type and operator reflect the
         * device state at that moment.
         */
        var commonBundle: Bundle? = null
    }
    /**
     * The same Bundle is returned on every call, so a repeated fill overwrites its own keys but
     * keeps anything else put there earlier.
     */
    private val bundle3 by lazy {//初始化“bundle”
        Bundle()
    }
    fun getBundle(): Bundle = bundle3
    val reportTypes: List<ReportType> = listOf(
        ReportType.FIREBASE,
        ReportType.FACEBOOK,
        ReportType.SA,
        ReportType.MIXPANEL
    )

    open fun getEventId(): String = eventId

    /**
     * Each report method only posts a task; the bundle is filled later, when that task runs on the
     * main thread.
     */
    override fun report_Direct(){
        MainThread.runOnMainThread(FirebaseReportTask(this,0))
    }

    fun reportMixpanel() {
        MainThread.runOnMainThread(MixpanelReportTask(this,0))
    }

    fun reportDeferred() {
        MainThread.runOnMainThread(ResultDispatchTask(this,0))
    }

    fun fillBundle(): Bundle {
         // This runs outside the try, so a failure while building the common fields propagates to
         // the caller instead of being absorbed below.
         if (commonBundle == null) ValueUtil.initCommonBundle()
        try {
            getBundle().putString("action", getAction().value)
            //0 广告价值
            val adValue = provider.getAdValueMicros().toDouble() / 1_000_000f
            if (adValue.isNaN() || adValue.isInfinite()) {
                getBundle().putString("ad_value", "0")
            } else getBundle().putString("ad_value", adValue.toString())
            //1 app用户id
            getBundle().putString("uid", provider.getUserId().toString())
            //填充公共bundle
            //1-1 填充公共
            getBundle().putAll(commonBundle!!)
        } catch (e: Exception) {
            e.message
            // On any failure the bundle keeps whatever was already written, and ad_value is reset
            // to "0".
            getBundle().putString("ad_value", "0")
        }
        return getBundle()
    }

    object ValueUtil {

         fun initCommonBundle() {
            val bundle = Bundle()
            //1 语言码
            bundle.putString("language_code", provider.getLanguageCode())
            //2 国家码
            bundle.putString("country_code", provider.getCountryCode())
            //3 设备网络类型
            val networkInfo: NetworkInfo? = NetworkUtils.networkInfo
            var netWorkType = "unknown"
            if (networkInfo != null) {
                val type = networkInfo.type
                // Type 1 gives "wifi", type 0 is split by subtype below, and any other type stays
                // "unknown".
                if (type != 0) {
                    if (type == 1) {
                        netWorkType = "wifi"
                    }
                } else {
                    // mobile network: grouped by subtype
                    netWorkType = when (networkInfo.subtype) {
                        // Any subtype in neither list falls through to "4g".
                        1, 2, 4, 7, 11, 16 -> "2g"

                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3g"

                        else -> "4g"
                    }
                }
            }
            bundle.putString("network_type", netWorkType)
            //4 设备运营商
            var operatorName = ""
            // A missing service or any exception leaves the operator as an empty string.
            try {
                operatorName =
                    (AppUtils.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperator
                        ?: ""
            } catch (e: Exception) {
            }
            bundle.putString("network_operator", operatorName)
            //5 设备id
            bundle.putString("device_id", provider.getDeviceId())
            //6 包渠道
            bundle.putString("app_channel", "gp")
            //7 归因渠道
            bundle.putString("channel_source", provider.getChannelSource())
            bundle.putString("channel_campaign", provider.getChannelCampaign())
            bundle.putString("channel_medium", provider.getChannelMedium())
            // Assigned only after every field is written, so a failure part way leaves
            // commonBundle null and the next fill tries again.
            commonBundle = bundle
        }
    }

    inner class ValueHolder(val key: String) {
         fun set(newValue: Any?) { value = newValue }
         var value: Any? = null
            set(newValue) {
                // Each assignment posts a task, so setting the same value twice reports twice;
                // null goes out as AnalyticsEventDeferred, a ValueSource as its value, anything
                // else via toString.
                if (newValue == null) {
                    MainThread.runOnMainThread(AnalyticsEventDeferred(0,this@AnalyticsEvent,key))
                } else if (newValue is ValueSource) {
                    val value = newValue.value
                    MainThread.runOnMainThread(ValueReport(this@AnalyticsEvent,0,key, value))
                } else {
                    val value = newValue.toString()
                    MainThread.runOnMainThread(ValueReport(this@AnalyticsEvent,0,key, value))
                }
                field = newValue
            }

    }


}
