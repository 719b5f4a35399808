/*
 * Each paid banner event does three things in order. A USD value adds to the revenue kept in
 * AdPrefs. A PAIED stat event carries the value, currency, precision, ad key and the view's hash.
 * Last, the value adds to a per-day total in MMKV.
 */
package com.fenmero.ads.admob

import com.fenmero.ads.stat.AdStatEvent
import com.fenmero.framework.frame.utils.TimeUtils
import com.fenmero.global.statistics.CommonEventValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.tencent.mmkv.MMKV
import prefs.AdPrefs
import qb.StatEventBuilder

/** The paid events of a banner, kept as the other ads keep theirs (USD total, a stat event, the day's total). */
class PaidEventListener(private val adView: AdView, private val adKey: String) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Only USD values enter the stored revenue. Events in other currencies are still reported
        // and still join the day's total below.
        if (adValue.currencyCode.equals("USD", ignoreCase = true)) {
            val prefs = AdPrefs()
            prefs.revenue = prefs.revenue + adValue.valueMicros
        }
        StatEventBuilder(CommonEventValue.Action.PAIED).run {
            fromKey.set(AdStatEvent.From.BANNER_AD)
            valueField.set(adValue.valueMicros)
            currencyTypeField.set(adValue.currencyCode)
            precisionField.set(adValue.precisionType)
            adKeyField.set(adKey)
            hashCodeField.set(adView.hashCode())
            send()
        }
        // The key carries the formatted date, so the first event of a new date finds no entry and
        // starts from decodeLong's default of 0.
        val key = "conversion_value_ad_" + TimeUtils.formatDate(System.currentTimeMillis())
        val kv = MMKV.mmkvWithID("ad_local_data_livenews.app.config")
        kv.encode(key, kv.decodeLong(key, 0L) + adValue.valueMicros)
    }
}
