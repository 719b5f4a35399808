/*
 * Wraps the invite share dialog's inflated view. bind casts the root and finds the cross, the
 * channel list and the step-2 text by id, so the dialog uses them as fields.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.base.R

/** Binding of layout/share_dialog_invite_share.xml with the views BottomShareDialog2 uses. */
class InviteShareDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val layoutCross: View,
    @JvmField val shareChannelRy: RecyclerView,
    @JvmField val txtShareStep2: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, and the cast
         * throws when the root is not a ConstraintLayout, so a layout mismatch fails at bind time.
         */
        @JvmStatic
        fun bind(view: View) = InviteShareDialogBinding(
            view as ConstraintLayout,
            view.requireViewById(R.id.layout_cross),
            view.requireViewById(R.id.share_channel_ry),
            view.requireViewById(R.id.txt_share_step2),
        )
    }
}
