/*
 * Wraps a Google Mobile Ads NativeAd so that it can be placed in a DiffableItem list next to
 * content items.
 */
package discover

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiffableItem

data class NativeAds(val ad: NativeAd) : DiffableItem {
    override val uniqueId: String
        get() = ""

    /**
     * Always false, so no ad is ever treated as the same entry as another item, while
     * areContentsTheSame below returns true unconditionally.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return false
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return true
    }
}
