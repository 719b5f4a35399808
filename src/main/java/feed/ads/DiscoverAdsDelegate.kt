/*
 * Renders a native ad row in a multi-type RecyclerView list. onCreateViewHolder inflates the ad
 * layout and wraps it in an ItemAdsBinding holder. onBindViewHolder styles the TemplateView and
 * passes the NativeAds item's ad to NativeAdManager under the "discover_list" key. The delegate is
 * declared over Any, so the list must route only NativeAds items here.
 */
package feed.ads
import androidx.viewbinding.ViewBindings

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R
import databinding.ItemAdsV1Binding as ItemAdsBinding
import discover.NativeAds
import viewholder.BindingViewHolder

class DiscoverAdsDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.discover.R.layout.item_ads_v1, parent, false)
        val adsId = com.quadevik.livenews.discover.R.id.ads
        // Binds the layout the way a generated view binding does
        val adView = ViewBindings.findChildViewById(view, adsId) as TemplateView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(adsId))
        return BindingViewHolder(
            ItemAdsBinding(view as ConstraintLayout, adView)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val h = holder as BindingViewHolder<ItemAdsBinding>
        // An item that is not NativeAds throws ClassCastException at this cast.
        val i = item as NativeAds

        val bgColor = ColorDrawable(ResourceUtils.getColor(R.color.white))
        val styles = AdStyle.Builder().withMainBackgroundColor(bgColor).build()
        // Styles are applied on every bind and before the ad is shown, so a recycled row gets the
        // white background again.
        h.binding.ads.setStyles(styles)
        NativeAdManager.showAd("discover_list", i.ad, h.binding.ads)
    }
}
