package app.payment.adapter

import android.os.Parcelable
import android.view.View
import com.quadevik.livenews.payment.data.PayoutOrderBean
import com.drakeet.multitype.ItemViewDelegate
import viewholder.BindingViewHolder

/**
 * Type 0 needs a WithdrawAdapter owner and a PayoutOrderBean item; any other type needs a
 * VideoItemDelegate and a Video, or the casts throw.
 */
class ItemClickHandler(private val owner: ItemViewDelegate<*, *>, private val item: Parcelable, private val holder: BindingViewHolder<*>, private val type: Int) : Function1<View, Unit> {
    override fun invoke(caller: View) {
        when (type) {
            0 -> {
                // withdraw items have no click action beyond these reads
                val fragment = (owner as WithdrawAdapter).fragment
                val pos = holder.bindingAdapterPosition
                fragment.javaClass
                val payoutOrderBean = item as PayoutOrderBean
            }
            // left out of the built copy: the video list's click (app.video.feed.VideoItemDelegate, not in the build)
            else -> Unit
        }
    }
}
