package feeditem

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem

/** A native ad row of the home list: the loaded ad it shows. */
data class AdItem(val adUnitId: NativeAd) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem) = newItem is AdItem && newItem.adUnitId === adUnitId

    override fun areContentsTheSame(newItem: DiffableItem) = areItemsTheSame(newItem)
}
