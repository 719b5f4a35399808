/*
 * Renders a native ad row in a MultiType list using the v4 ad layout. onCreateViewHolder inflates
 * it, looks up the TemplateView and stores both in a view binding wrapped by a BindingViewHolder.
 * onBindViewHolder casts the holder and item back, applies a white main background style and
 * passes the template to NativeAdManager to show the ad for the item's unit id.
 */
package nativead

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.ads.nativetemplates.TemplateView
import androidx.viewbinding.ViewBindings
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R

import feedbinding.NewsListAdsV4Binding

import feeditems.NewsAdItem

import com.google.android.ads.nativetemplates.NativeTemplateStyle

import viewholder.BindingViewHolder

class NativeAdV4Binder : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    // This cast is unchecked; it relies on the holder having been created by this delegate.
    holder as BindingViewHolder<NewsListAdsV4Binding>
    val adItem = item as NewsAdItem
    val color = ColorDrawable(ResourceUtils.getColor(R.color.white))
    val style = NativeTemplateStyle.Builder().withMainBackgroundColor(color).build()
    holder.binding.ads.setStyles(style)
    NativeAdManager.showAd("news_list", adItem.adUnitId, holder.binding.ads)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context)
      .inflate(com.quadevik.livenews.feed.R.layout.item_news_list_ads_v4, parent, false)
    val ads = com.quadevik.livenews.feed.R.id.ads
    val adsView = ViewBindings.findChildViewById(view, ads) as TemplateView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ads))
    // The root view must be a ConstraintLayout for this cast to succeed.
    val binding = NewsListAdsV4Binding(view as ConstraintLayout, adsView)
    return BindingViewHolder(binding)
  }
}
