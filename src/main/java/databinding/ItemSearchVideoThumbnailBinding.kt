/*
 * Holds a search result row's divider, thumbnail, and description, like and time texts beside the
 * root that getRoot returns. The constructor stores them as passed, so whoever builds the binding
 * must look up each view first.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_search_video_thumbnail.xml, as SearchVideoAdapterDelegate builds it. */
class ItemSearchVideoThumbnailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val div: View,
    @JvmField val videoThumbnail: AppCompatImageView,
    @JvmField val videoDescriptionTv: AppCompatTextView,
    @JvmField val videoLikeTv: AppCompatTextView,
    @JvmField val videoTimeTv: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
