/*
 * Wraps one native ad as a feed row, with equality coming from the data class comparing ad.
 */
package app.feed.items

import com.google.android.gms.ads.nativead.NativeAd
import diff.ItemDiffable

data class VideoAdsItem(val ad: NativeAd) : FeedItem,ItemDiffable {
    /**
     * Reports equal contents for any ItemDiffable, and the FeedItem overrides below keep the
     * interface defaults.
     */
    override fun areContentsTheSame(newItem: ItemDiffable): Boolean{
        return true
    }

    override fun getChangePayload(newItem: ItemDiffable): Any?{
        return null
    }
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun toString(): String {
        return "VideoAds(ad=$ad)"
    }
}
