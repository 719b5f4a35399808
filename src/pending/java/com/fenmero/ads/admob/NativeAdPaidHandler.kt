package com.fenmero.ads.admob

import android.database.Cursor
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.stat.AdStatEvent
import com.fenmero.framework.frame.utils.ItemListDelegate
import com.fenmero.global.statistics.CommonEventValue
import com.tencent.mmkv.MMKV
import java.io.Serializable
import java.util.Locale
import app.ads.state.AdStorage
import qb.StatEventBuilder
import app.thread2.MainThread
import xc.AdPrefs

/**
 * Serves two roles depending on what it was built with: as a paid-event listener it holds
 * (native ad, ad key, source); as a cursor function it holds (event store, result list, transport context).
 */
class NativeAdPaidHandler(
    private val first: Any,
    private val second: Serializable,
    private val third: Any
) : OnPaidEventListener, w4.l_2.a_2<Cursor, Any?> {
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

            // Long division truncates: 2_500_000 micros becomes "2", and anything under 1_000_000
            // becomes "0".
            val revenueUsd = revenueMicros.div(1_000_000).toString()
            MainThread.runOnMainThread {
                UserAdStatHandler.initUserValue(
                    currencyCode,
                    revenueUsd,
                    "open_ad"
                )
            }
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
        val conversionValue = MMKV.A("ad_local_data_livenews.app.config").g(0L, "conversion_value_ad_$currentDay")
        MMKV.A("ad_local_data_livenews.app.config").p(conversionValue.plus(revenueMicros), "conversion_value_ad_$currentDay")

        Log.i(
            "live_ads_native",
            "admob:native_ad:native ad paid success: key:$adKey, hash=${nativeAd.hashCode()}, currency=${currencyCode}, precision=$precisionType, revenue=${revenueMicros.div(1_000_000)}, network=$adSourceName, source:$adStatEventFrom"
        )
    }

    /**
     * Only valid when built with a w4.l_2 store, an ArrayList for results and a p4.j_2 context.
     * Rows are appended to that list, and null is always returned.
     */
    override fun apply(cursor: Cursor): Any? {
        val eventStore = first as w4.l_2
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // A non-zero column 7 means the payload is read straight from column 5. Otherwise it
            // is rebuilt from event_payloads rows.
            val hasCompressedFlag = cursor.getInt(7) != 0

            val builder = p4.h_2.a_2()
            // Each row gets its own new map, so built events share no map.
            builder.f = HashMap()
            // A null transport name throws out of apply. Rows already appended stay in the list.
            builder.a = cursor.getString(1)
                ?: throw NullPointerException("Null transportName")
            builder.d = cursor.getLong(2)
            builder.e = cursor.getLong(3)

            if (hasCompressedFlag) {
                // A null encoding name falls back to w4.l_2.v.
                val encoding = cursor.getString(4)?.let { m4.c(it) }
                    ?: w4.l_2.v

                val payloadBytes = cursor.getBlob(5)
                builder.c = p4.m_2(encoding, payloadBytes)
            } else {
                val encoding = cursor.getString(4)?.let { m4.c(it) }
                    ?: w4.l_2.v

                // Chunks are ordered by sequence_num so the bytes are joined in the order they
                // were stored.
                val payloadCursor = eventStore.g().query(
                    "event_payloads",
                    arrayOf("bytes"),
                    "event_id = ?",
                    arrayOf(id.toString()),
                    null, null, "sequence_num"
                )

                // The payload is stored in chunks; join them in sequence order.
                val concatenated = try {
                    // There are two passes: sum the sizes first, then allocate once. For example,
                    // chunks of 3 and 5 bytes give an 8-byte array with the second chunk copied at
                    // offset 3. With no rows, the result is an empty array.
                    val chunks = mutableListOf<ByteArray>()
                    var totalLength = 0
                    while (payloadCursor.moveToNext()) {
                        val chunk = payloadCursor.getBlob(0)
                        chunks.add(chunk)
                        totalLength += chunk.size
                    }
                    val bytes = ByteArray(totalLength)
                    var offset = 0
                    for (chunk in chunks) {
                        System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                        offset += chunk.size
                    }
                    bytes
                } finally {
                    // Runs even if reading a chunk throws, so the payload cursor is never left
                    // open.
                    payloadCursor.close()
                }
                builder.c = p4.m_2(encoding, concatenated)
            }

            // Optional columns are set only when non-null. A null column leaves the builder's
            // value unchanged.
            if (!cursor.isNull(6)) {
                builder.b = cursor.getInt(6)
            }
            if (!cursor.isNull(8)) {
                builder.g = cursor.getInt(8)
            }
            if (!cursor.isNull(9)) {
                builder.h = cursor.getString(9)
            }
            if (!cursor.isNull(10)) {
                builder.i = cursor.getBlob(10)
            }
            if (!cursor.isNull(11)) {
                builder.j = cursor.getBlob(11)
            }

            val transportEvent = builder.b()

            val storedEvent = w4.b_2(id, third as p4.j_2, transportEvent)
            @Suppress("UNCHECKED_CAST")
            (second as ArrayList<Any?>).add(storedEvent)
        }
        return null
    }
}
