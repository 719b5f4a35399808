/*
 * Shows the wallet balance header of the payout page. onCreateViewHolder checks four child views
 * and binds three of them. onBindViewHolder formats the balance, shows or hides a note tag and
 * sets up the history link. The tag text, its visibility and the click handler are all rewritten
 * on each bind, so a recycled holder carries nothing over from a previous item.
 */
package app.payout.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewutils.hide
import app.viewutils.show
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import payoutbinding.ItemPayoutMyCoinBinding
import payoutitem.WalletBalanceItem

class WalletBalanceDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val bean = item as WalletBalanceItem
        val binding = (holder as BindingViewHolder<*>).binding as ItemPayoutMyCoinBinding
        // The balance is put into the wallet_balance_value string resource, so that resource
        // decides how it is formatted.
        binding.myCoinsValue.text = AppUtils.getString(R.string.wallet_balance_value, bean.balance)

        val note = bean.note
        // isBlank treats empty and whitespace-only notes alike, so a note of "  " hides the tag
        // just as "" does.
        val inReview: Boolean = note.isBlank()
        if (!inReview) {
            binding.tvBalanceTag.show()
            binding.tvBalanceTag.text = note
        } else {
            binding.tvBalanceTag.hide()
        }

        // Each bind replaces the click handler. A tap starts the PAGE_PAYOUT_HISTORY route with
        // the tapped view's context.
        ViewUtils.setOnClick(binding.tvWithdrawHistory) {
            RouterConstants.PAGE_PAYOUT_HISTORY.starter().go(it.context)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.payment.R.layout.item_payout_my_coin, parent, false)
        // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
        // fails with a ClassCastException instead of the missing-view message.
        val root = view as ConstraintLayout
        // a missing child view is reported with the id that was looked up last
        var id = com.quadevik.livenews.payment.R.id.my_coins_tv
        // my_coins_tv only has to exist; it is not kept in the binding.
        if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
            id = com.quadevik.livenews.payment.R.id.my_coins_value
            val myCoinsValue = ViewBindings.findChildViewById(view, id) as TextView?
            if (myCoinsValue != null) {
                id = com.quadevik.livenews.payment.R.id.tv_balance_tag
                val tvBalanceTag = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (tvBalanceTag != null) {
                    id = com.quadevik.livenews.payment.R.id.tv_withdraw_history
                    val tvWithdrawHistory = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (tvWithdrawHistory != null) {
                        val binding = ItemPayoutMyCoinBinding(root, myCoinsValue, tvBalanceTag, tvWithdrawHistory)
                        return BindingViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
