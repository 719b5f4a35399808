package com.fenmero.ads.admob

import android.database.Cursor
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.stat.AdStatEvent
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.fenmero.global.statistics.CommonEventValue
import com.tencent.mmkv.MMKV
import java.io.Serializable
import java.util.Locale
import app.ads.state.AdStorage
import qb.StatEventBuilder
import prefs.AdPrefs
import app.report.AnalyticsEvent

/**
 * The paid-event listener of a native ad: holds (native ad, ad key, source). The merged cursor
 * function of Google's DataTransport event store (a library copy) is left out of this copy.
 */
class NativeAdPaidHandler(
    private val first: Any,
    private val second: Serializable,
    private val third: Any
) : OnPaidEventListener {
    /**
     * Only valid when built with a NativeAd, a String key and a String source; the casts below
     * throw ClassCastException otherwise.
     */
    override fun onPaidEvent(value: AdValue) {
        val revenueMicros = value.valueMicros
        val currencyCode = value.currencyCode
        val precisionType = value.precisionType

        // The currency match ignores case. Only USD revenue is added to the AdPrefs total, but
        // every currency is still reported in the stat event below.
        if (currencyCode.uppercase(Locale.getDefault()) == "USD") {
            val config = AdPrefs()
            // The stored total is kept in micros, not dollars.
            config.revenue = config.revenue + revenueMicros

            // Left out here: the user's ad-value report (UserAdStatHandler.initUserValue(currency,
            // whole USD, "open_ad") on the main thread) exists nowhere and is left out.
        }

        val nativeAd = first as NativeAd
        val adapterResponseInfo = nativeAd.responseInfo?.loadedAdapterResponseInfo
        val adSourceName = adapterResponseInfo?.adSourceName
        val adStatEventFrom = third as String
        val adKey = second as String
        StatEventBuilder(CommonEventValue.Action.PAIED).run {
            fromKey.setValue(AdStatEvent.From.NATIVE_AD)
            valueField.setValue(revenueMicros)
            networkField.setValue(adSourceName)
            currencyTypeField.setValue(currencyCode)
            sourceField.setValue(adStatEventFrom)
            precisionField.setValue(precisionType)
            adKeyField.setValue(adKey)
            hashCodeField.setValue(nativeAd.hashCode())
            installDayField.setValue(AdStorage.getDaysSinceInstall())
            send()
        }

        val currentDay = ItemListDelegate.formatDate(System.currentTimeMillis())
        // The key embeds today's formatted date, so this sum is kept per day and grows by raw
        // micros.
        val conversionValue = MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeLong("conversion_value_ad_$currentDay", 0L)
        MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode("conversion_value_ad_$currentDay", conversionValue.plus(revenueMicros))

        Log.i(
            "live_ads_native",
            "admob:native_ad:native ad paid success: key:$adKey, hash=${nativeAd.hashCode()}, currency=${currencyCode}, precision=$precisionType, revenue=${revenueMicros.div(1_000_000)}, network=$adSourceName, source:$adStatEventFrom"
        )
    }
}

/** The stat fields' `value` as the handler sets it. */
private fun AnalyticsEvent.ValueHolder.setValue(newValue: Any?) = set(newValue)
