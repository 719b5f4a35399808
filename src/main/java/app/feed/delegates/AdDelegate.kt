/*
 * Renders a native ad row in a multi-type list. onCreateViewHolder inflates the ad layout, checks
 * that the template view and the divider exist, and wraps them in a binding held by a
 * BindingViewHolder. onBindViewHolder styles that template with a white background and hands it to
 * NativeAdManager along with the item's ad unit id. Binding depends on the holder having come from
 * onCreateViewHolder, because it casts the holder's binding straight to the ad binding type.
 */
package app.feed.delegates

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.google.android.ads.nativetemplates.TemplateView
import androidx.viewbinding.ViewBindings
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R
import feedbinding.ItemNewsListAdsV3Binding
import feeditem.AdItem
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle

/**
 * 如果是用admob自渲染广告, 可以使用这个Delegate
 *
 */
class AdDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // An item that is not an AdItem fails here with a ClassCastException, so this delegate
        // must only be registered for AdItem.
        val adItem = item as AdItem
        val backgroundColor = ColorDrawable(ResourceUtils.getColor(R.color.white))
        val styles = AdStyle.Builder().withMainBackgroundColor(backgroundColor).build()
        val binding = (holder as BindingViewHolder<*>).binding as ItemNewsListAdsV3Binding
        // The style is set again on every bind, so a recycled template gets the white background
        // back before the next ad is shown in it.
        binding.ads.setStyles(styles)
        NativeAdManager.showAd("news_detail", adItem.adUnitId, binding.ads)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_news_list_ads_v3, parent, false)
        // a missing child view is reported with the id that was looked up last
        var id = com.quadevik.livenews.feed.R.id.ads
        val ads = ViewBindings.findChildViewById(view, id) as TemplateView?
        if (ads != null) {
            id = com.quadevik.livenews.feed.R.id.div
            val div: View? = ViewBindings.findChildViewById(view, id)
            if (div != null) {
                val binding = ItemNewsListAdsV3Binding(view as ConstraintLayout, ads, div)
                return BindingViewHolder(binding)
            }
        }
        // This line runs when either lookup fails. If ads is found but div is not, id has already
        // moved on to div, so the message names div.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
