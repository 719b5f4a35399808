/*
 * Holds a discover media row's follow button, image and name text beside its root. Every view is
 * passed in by whoever inflates the row, and getRoot returns that root unchanged.
 */
package databinding

import androidx.viewbinding.ViewBinding

/** The media row's views (layout item_discover_media), built by MediaDelegate. */
class MediaItemBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val mediaFollow: com.quadevik.livenews.base.ui.interact.FollowView,
    @JvmField val mediaIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val mediaTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
