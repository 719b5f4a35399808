/*
 * Holds one share channel cell: its icon and its title text under a ConstraintLayout root, built
 * by the adapter that inflates it.
 */
package bindings

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/share_item_share.xml, as ShareItemAdapter builds it. */
class ShareItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivShare: ImageView,
    @JvmField val tvShareTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
