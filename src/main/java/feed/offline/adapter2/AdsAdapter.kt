/*
 * Renders an ad row in the offline list as a multitype item delegate. onCreateViewHolder inflates
 * item_news_ads and wraps its root ConstraintLayout and its TemplateView in ItemNewsAdsBinding.
 * onBindViewHolder gives the template a white main background and then asks NativeAdManager to
 * fill it under the "offline" key.
 */
package feed.offline.adapter2

import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import androidx.viewbinding.ViewBindings
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.offline.list.AdsItem
import databinding.ItemNewsAdsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle
import viewholder.BindingViewHolder

class AdsAdapter : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        // Both casts throw ClassCastException if this delegate is given a holder or an item it did
        // not create.
        val holder = viewHolder as BindingViewHolder<*>
        val item = data as AdsItem

        val bgColor = ResourceUtils.getColor(R.color.white)
        val colorDrawable = ColorDrawable(bgColor)
        // The style is rebuilt on every bind and applied before NativeAdManager.showAd is called
        // with the template.
        val adStyles = AdStyle.Builder().withMainBackgroundColor(colorDrawable).build()

        val binding = holder.binding as ItemNewsAdsBinding
        binding.ads.setStyles(adStyles)

        NativeAdManager.showAd("offline", null, binding.ads)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.feed.R.layout.item_news_ads, parent, false)
        val id = com.quadevik.livenews.feed.R.id.ads
        // If the layout lacks the ads view, the lookup returns null and the exception names the
        // missing resource. A root that is not a ConstraintLayout fails the cast below.
        val ads = ViewBindings.findChildViewById(view, id) as TemplateView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val binding = ItemNewsAdsBinding(view as ConstraintLayout, ads)
        return BindingViewHolder(binding)
    }
}
