/*
 * Shows a native ad inside the video detail list. onCreateViewHolder inflates the row and confirms
 * that the ad template and two plain views, line1 and line2, exist. onBindViewHolder styles the
 * template with a white background and passes the item's ad to NativeAdManager under the
 * "video_detail" tag.
 */
package video.detail

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.items.VideoAdsItem
import com.google.android.ads.nativetemplates.TemplateView
import androidx.viewbinding.ViewBindings
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.quadevik.livenews.base.R
import viewholder.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle
import video.databinding.ItemVideoDetailAdsBinding as VideoDetailAdsBinding

class VideoDetailAdsAdapter : ItemDelegate<VideoAdsItem, BindingViewHolder<VideoDetailAdsBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<VideoDetailAdsBinding>,
        item: VideoAdsItem
    ) {
        val binding = holder.binding
        // A new style object is built on each bind, with the white color read through
        // ResourceUtils from the base module's resources.
        val style = AdStyle.Builder().withMainBackgroundColor(ColorDrawable(ResourceUtils.getColor(R.color.white))).build()

        // On every bind, the white-background AdStyle is applied before the ad is handed to the template.
        binding.ads.setStyles(style)

        NativeAdManager.showAd(
            adsTag = "video_detail",
            nativeAd = item.ad,
            templateView = binding.ads
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<VideoDetailAdsBinding> {

        val view = LayoutInflater
            .from(context)
            .inflate(com.quadevik.livenews.video.R.layout.item_video_detail_ads, parent, false)
        // Each required child is looked up in turn; the first missing ID is reported
        var id = com.quadevik.livenews.video.R.id.ads
        val ads = ViewBindings.findChildViewById<TemplateView>(view, id)
        if (ads != null) {
            id = com.quadevik.livenews.video.R.id.line1
            val line1 = ViewBindings.findChildViewById<View>(view, id)
            if (line1 != null) {
                id = com.quadevik.livenews.video.R.id.line2
                val line2 = ViewBindings.findChildViewById<View>(view, id)
                if (line2 != null) {
                    // The root must be a ConstraintLayout or the cast throws; ads, line1 and line2
                    // all become part of the binding.
                    val binding = VideoDetailAdsBinding(view as ConstraintLayout, ads, line1, line2)
                    return BindingViewHolder(binding)
                }
            }
        }
        // Since id advances before each lookup, a missing line2 after ads and line1 are found puts
        // line2's resource name in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
