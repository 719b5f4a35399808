package feeditems

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem

/**
 * A native ad placed among the rows of a list; [isFirst] is set for the first ad slot of the list.
 * [adUnitId] is the loaded ad that the row shows.
 */
data class NewsAdItem(val isFirst: Boolean, val adUnitId: NativeAd?) : DiffableItem {
    override val uniqueId: String get() = "ad_${System.identityHashCode(adUnitId)}"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is NewsAdItem && newItem.adUnitId === adUnitId

    override fun areContentsTheSame(newItem: DiffableItem) = newItem is NewsAdItem && newItem.adUnitId === adUnitId && newItem.isFirst == isFirst
}
