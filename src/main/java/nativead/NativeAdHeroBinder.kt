/*
 * Renders a native ad row in a MultiType list using the hero ad layout. onCreateViewHolder
 * inflates that layout, finds its TemplateView and wraps both in a view binding held by a
 * BindingViewHolder. onBindViewHolder then casts the holder and item back, gives the template a
 * white main background and asks NativeAdManager to fill it for the item's ad unit.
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

import feedbinding.NewsListAdsHeroBinding

import feeditems.NewsAdItem

import com.google.android.ads.nativetemplates.NativeTemplateStyle

import viewholder.BindingViewHolder

class NativeAdHeroBinder : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    // This unchecked cast holds only because the holder was built by this delegate's own
    // onCreateViewHolder.
    holder as BindingViewHolder<NewsListAdsHeroBinding>
    val adItem = item as NewsAdItem
    val color = ColorDrawable(ResourceUtils.getColor(R.color.white))
    val style = NativeTemplateStyle.Builder().withMainBackgroundColor(color).build()
    holder.binding.ads.setStyles(style)
    NativeAdManager.showAd("news_list", adItem.adUnitId, holder.binding.ads)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context)
      .inflate(com.quadevik.livenews.feed.R.layout.item_news_list_ads_hero, parent, false)
    val ads = com.quadevik.livenews.feed.R.id.ads
    // If the layout lacks the ads view, creation fails at once and names the missing resource.
    val adsView = ViewBindings.findChildViewById(view, ads) as TemplateView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ads))
    // The inflated root must be a ConstraintLayout, or this cast throws.
    val binding = NewsListAdsHeroBinding(view as ConstraintLayout, adsView)
    return BindingViewHolder(binding)
  }
}
