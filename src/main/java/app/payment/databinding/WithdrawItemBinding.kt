/*
 * Keeps the root and seven child views of one withdrawal row, passed in already found, so the
 * row's texts are set through these fields without further view lookups.
 */
package app.payment.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_withdraw.xml, as WithdrawAdapter builds it. */
class WithdrawItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val div: View,
    @JvmField val tvWithdrawCoins: AppCompatTextView,
    @JvmField val tvWithdrawMoney: AppCompatTextView,
    @JvmField val tvWithdrawOrderId: AppCompatTextView,
    @JvmField val tvWithdrawStatus: AppCompatTextView,
    @JvmField val tvWithdrawTime: AppCompatTextView,
    @JvmField val tvWithdrawTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type itself, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
