package bookitem

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem

/** A native ad placed among the rows of a list. */
data class NativeAdItem(val nativeAd: NativeAd) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = (newItem as? NativeAdItem)?.nativeAd === nativeAd

    override fun areContentsTheSame(newItem: DiffableItem): Boolean = areItemsTheSame(newItem)
}
