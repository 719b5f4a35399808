/*
 * Renders a native ad row inside the video detail list. onCreateViewHolder inflates
 * item_video_detail_relate_ads and checks, in order, that the ads template view and line2 exist
 * before building the binding. onBindViewHolder styles the template with a white background and
 * passes the item's ad and the template to NativeAdManager under the "video_detail" key. The style
 * is rebuilt on every bind, including binds to recycled holders.
 */
package video.detail
import androidx.viewbinding.ViewBindings

import viewholder.BindingViewHolder
import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.VideoAdsItem
import com.google.android.ads.nativetemplates.TemplateView
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils.getColor
import com.quadevik.livenews.video.R
import databinding.ItemVideoDetailRelateAdsBinding as VideoDetailRelateAdsBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class RelatedAdsDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as BindingViewHolder<VideoDetailRelateAdsBinding>
        data as VideoAdsItem
        // The color comes from the base module's resources rather than this module's R.
        val background = ColorDrawable(getColor(com.quadevik.livenews.base.R.color.white))
        holder.binding.ads.setStyles(AdStyle.Builder().withMainBackgroundColor(background).build())
        NativeAdManager.showAd("video_detail", data.ad, holder.binding.ads)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_video_detail_relate_ads, parent, false)
        // missingId always holds the id currently being looked up, so the single throw below names
        // the first absent view. Example: if ads is found but line2 is not, missingId is
        // R.id.line2 when the throw runs.
        var missingId = R.id.ads
        val ads = ViewBindings.findChildViewById(view, missingId) as TemplateView?
        if (ads != null) {
            missingId = R.id.line2
            val line2: View? = ViewBindings.findChildViewById(view, missingId)
            if (line2 != null) {
                val binding = VideoDetailRelateAdsBinding(
                    view as ConstraintLayout,
                    ads,
                    line2,
                )
                // Returned only when both lookups succeed.
                return BindingViewHolder(binding)
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
