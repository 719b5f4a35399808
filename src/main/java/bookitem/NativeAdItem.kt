package bookitem

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem
import diff.ItemDiffable

/** A native ad placed among the rows of a list (the book lists and the video lists). */
data class NativeAdItem(val nativeAd: NativeAd) : DiffableItem, ItemDiffable {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = (newItem as? NativeAdItem)?.nativeAd === nativeAd

    override fun areContentsTheSame(newItem: DiffableItem): Boolean = areItemsTheSame(newItem)

    override fun areItemsTheSame(newItem: ItemDiffable): Boolean = (newItem as? NativeAdItem)?.nativeAd === nativeAd

    override fun areContentsTheSame(newItem: ItemDiffable): Boolean = areItemsTheSame(newItem)

    override fun getChangePayload(newItem: ItemDiffable): Any? = null
}
