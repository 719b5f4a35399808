/*
 * Shows a native ad as one cell of a two-column grid. onCreateViewHolder requires a TemplateView
 * child and throws, naming its id, if it is absent. onBindViewHolder sets the ad view to the
 * shared half-screen width and then passes the item's nativeAd to NativeAdManager under the
 * "home_list" placement.
 */
package app.story.ui
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import bookitem.NativeAdItem
import com.google.android.ads.nativetemplates.TemplateView
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.story.R
import com.drakeet.multitype.ItemViewDelegate
import storybinding.BookAdsBinding
import viewholder.BindingViewHolder

class BookAdsDelegate : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_book_ads, parent, false)
        val id = R.id.ads
        val ads = ViewBindings.findChildViewById(view, id) as TemplateView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return BindingViewHolder(BookAdsBinding(view as ConstraintLayout, ads))
    }

    override fun onBindViewHolder(d: RecyclerView.ViewHolder, o: Any) {
        val holder = d as BindingViewHolder<BookAdsBinding>
        // Throws ClassCastException unless the item is a NativeAdItem.
        val ad = o as NativeAdItem
        holder.binding.run {
            // The width is applied before showAd, so the template is already sized to its column
            // when the ad is placed in it.
            this.ads.updateLayoutParams<ViewGroup.MarginLayoutParams> { width = itemWidth }

            // the adapter position is read but not used
            holder.bindingAdapterPosition
            NativeAdManager.showAd("home_list", ad.nativeAd, this.ads)
        }
    }

    companion object {

        /**
         * Computed once, when the companion is first used; for example, on a 1080 px screen where
         * dp2px(30) returns 90, (1080 - 90) / 2 gives 495 px.
         */
        private val itemWidth =
            (DisplayUtils.getScreenWidth(AppUtils.getContext())
                    - DisplayUtils.dp2px(AppUtils.getContext(), 30)) / 2
    }
}
