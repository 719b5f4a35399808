/*
 * Shows withdrawal orders as rows in a MultiType list. onCreateViewHolder inflates the item layout
 * and builds the binding by hand, checking that each required child view exists. onBindViewHolder
 * fills the texts from a PayoutOrderBean through string resources. It maps the bean's numeric
 * status to a WithdrawStatusType label and attaches a click handler that can reach the owning
 * fragment. The delegate keeps no per-row state, so everything a row shows comes from the bean at
 * bind time.
 */
package app.payment.adapter
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.databinding.WithdrawItemBinding
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.TimeUtils as ItemListDelegate
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.payment.data.PayoutOrderBean
import com.quadevik.livenews.payment.data.WithdrawStatusType
import com.quadevik.livenews.payment.withdraw.WithdrawListFragment
import com.drakeet.multitype.ItemViewDelegate
import viewholder.BindingViewHolder

class WithdrawAdapter(val fragment: WithdrawListFragment) : ItemViewDelegate<PayoutOrderBean, BindingViewHolder<WithdrawItemBinding>>() {
    override fun onCreateViewHolder(ctx: Context, parent: ViewGroup): BindingViewHolder<WithdrawItemBinding> {
        // attachToRoot is false so the RecyclerView attaches the row itself. The root is later
        // cast to ConstraintLayout, so the layout's root must be one.
        val view = LayoutInflater.from(ctx).inflate(com.quadevik.livenews.payment.R.layout.item_withdraw, parent, false)
        // look up each child view; the id of the first missing one is reported
        var id = com.quadevik.livenews.payment.R.id.div
        val div: View? = ViewBindings.findChildViewById(view, id)
        if (div != null) {
            // id is reassigned before each lookup, so on failure it still names the view that was
            // missing. For example, if tv_withdraw_money is absent, id holds that id when the
            // throw below runs.
            id = com.quadevik.livenews.payment.R.id.tv_withdraw_coins
            val tvWithdrawCoins = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (tvWithdrawCoins != null) {
                id = com.quadevik.livenews.payment.R.id.tv_withdraw_money
                val tvWithdrawMoney = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (tvWithdrawMoney != null) {
                    id = com.quadevik.livenews.payment.R.id.tv_withdraw_order_id
                    val tvWithdrawOrderId = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (tvWithdrawOrderId != null) {
                        id = com.quadevik.livenews.payment.R.id.tv_withdraw_status
                        val tvWithdrawStatus = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                        if (tvWithdrawStatus != null) {
                            id = com.quadevik.livenews.payment.R.id.tv_withdraw_time
                            val tvWithdrawTime = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                            if (tvWithdrawTime != null) {
                                id = com.quadevik.livenews.payment.R.id.tv_withdraw_title
                                val tvWithdrawTitle = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                if (tvWithdrawTitle != null) {
                                    // Reached only when all seven children were found. The
                                    // arguments are positional, in the same order as the lookups
                                    // above.
                                    val binding = WithdrawItemBinding(
                                        view as ConstraintLayout, div, tvWithdrawCoins, tvWithdrawMoney,
                                        tvWithdrawOrderId, tvWithdrawStatus, tvWithdrawTime, tvWithdrawTitle
                                    )
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here. getResourceName turns the numeric id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs on every bind, including rebinding a recycled row, and it overwrites every text field
     * so no value from an earlier order stays visible.
     */
    override fun onBindViewHolder(vh: BindingViewHolder<WithdrawItemBinding>, payoutOrderBean: PayoutOrderBean) {
        with(vh.binding) {
            tvWithdrawOrderId.text = AppUtils.getString(R.string.withdraw_order_id, payoutOrderBean.orderID)
            tvWithdrawTitle.text = AppUtils.getString(R.string.withdraw_payment_info, payoutOrderBean.paymentDesc, payoutOrderBean.payAccount)
            tvWithdrawCoins.text = AppUtils.getString(R.string.withdraw_pay_coins, payoutOrderBean.withdrawCoins)
            tvWithdrawTime.text = ItemListDelegate.formatTime(payoutOrderBean.createdTime)
            // Type 0 sends the handler to its withdraw branch, which casts owner back to
            // WithdrawAdapter and item to PayoutOrderBean.
            ViewUtils.setOnClick(root, ItemClickHandler(this@WithdrawAdapter, payoutOrderBean, vh, 0))
            val statusValue = payoutOrderBean.status
            // A status code that matches no entry's type falls back to
            // WITHDRAW_STATUS_TYPE_RESERVED instead of throwing, so that entry's label is shown.
            val statusType: WithdrawStatusType = WithdrawStatusType.values().firstOrNull { it.type == statusValue } ?: WithdrawStatusType.WITHDRAW_STATUS_TYPE_RESERVED
            tvWithdrawStatus.text = AppUtils.getString(statusType.resId)
            // The currency symbol is passed before the amount as the format arguments of
            // withdraw_money.
            tvWithdrawMoney.text = AppUtils.getString(R.string.withdraw_money, payoutOrderBean.paymentCurrencySymbol, payoutOrderBean.paymentMoney )
        }
    }
}
