/*
 * Adapts several callback interfaces, casting ad and adUnitId to a different type in each. As a
 * paid-event listener it treats ad as a native ad. USD amounts raise a running total and are
 * queued for reporting, and then every event is submitted as a detailed record and added to a
 * per-day total in MMKV. As a file callback it stores a rule file and a weight model on a
 * ModelManager task and runs it. It also forwards finished player events to a ShareManager and
 * builds a library version from the container's Context.
 */
package app.dispatch

import android.content.Context

import adstats.AdEventRecord
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.m1_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.stat.AdStatEvent
import com.fenmero.framework.frame.utils.DateKeyFormatter
import com.fenmero.global.statistics.CommonEventValue.Action
import com.tencent.mmkv.MMKV
import components.ComponentFactory
import components.DependencyContainer
import download.FileFetchTask
import mlmodel.WeightModel
import playerutil.EventFlags
import playerutil.ListenerRegistry
import reporting.ReportQueue
import revenue.RevenueStore
import session.SessionTracker
import versioning.LibraryVersion
import versioning.LibraryVersions

import java.io.File

class AdRevenueTracker(@JvmField val ad: Any?, @JvmField val adUnitId: Any?) :
    ListenerRegistry.FinishedEvent, OnPaidEventListener, ComponentFactory, FileFetchTask.Callback {

    override fun onFinished(listener: Any?, flags: EventFlags) {
        val shareManager = listener as ShareManager
        // The flags and the event infos held by the collector in ad travel together as one batch
        // to onEvents.
        val events = ShareManager.EventBatch(flags, (ad as PlaybackEventCollector).eventInfos)
        shareManager.onEvents(adUnitId as m1_2, events)
    }

    override fun create(container: DependencyContainer): Any {
        val context = container.get(Context::class.java)
        // ad serves as the library name, and adUnitId as the reader whose result becomes the
        // version.
        val g = (adUnitId as LibraryVersions.VersionReader).read(context)
        return LibraryVersion(ad as String, g)
    }

    override fun onPaidEvent(adValue: AdValue) {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val precisionType = adValue.precisionType
        // Only USD updates the total and the queue; other currencies still reach the record and
        // the day total below.
        if (currencyCode == "USD") {
            val store = RevenueStore()
            store.updateTotalMicros(store.totalMicros() + valueMicros)
            // valueMicros counts millionths, so 1500000 becomes the text 1.5.
            val money = (valueMicros / 1E06).toString()
            ReportQueue.enqueue(androidx.fragment.app.e_2(currencyCode, 3, money, "open_ad"))
        }

        val nativeAd = ad as NativeAd
        val responseInfo: ResponseInfo? = nativeAd.getResponseInfo()
        val adapterResponseInfo: AdapterResponseInfo? = responseInfo?.getLoadedAdapterResponseInfo()
        // Any missing link yields a null network name, and the record is still submitted.
        val adapterName = adapterResponseInfo?.adSourceName
        val record = AdEventRecord(Action.PAIED)
        record.source.set(AdStatEvent.From.NATIVE_AD)
        record.revenueMicros.set(valueMicros)
        record.networkName.set(adapterName)
        record.currency.set(currencyCode)
        record.adHash.set(nativeAd.hashCode())
        record.precision.set(precisionType)
        record.adUnit.set(adUnitId as String)
        record.sessionIndex.set(SessionTracker.currentIndex())
        record.submit()
        // accumulate the day's ad revenue in micros
        val day = DateKeyFormatter.format(System.currentTimeMillis())
        // The formatted day is part of the key, so each day sums separately: 2000 stored plus 500
        // paid writes 2500 under that day's key.
        val total = MMKV.A("ad_local_data_livenews.app.config").g(0L, "conversion_value_ad_" + day) + valueMicros
        MMKV.A("ad_local_data_livenews.app.config").p(total, "conversion_value_ad_" + day)
    }

    override fun onFileReady(file: File) {
        // ModelFileLoader builds this tracker with the waiting task as ad and the weight model as
        // adUnitId.
        val task = ad as ModelManager.a_2
        task.g = adUnitId as WeightModel
        task.f = file
        task.h?.run()
    }
}
