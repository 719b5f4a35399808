package payoutitem

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.data.WithdrawPaymentType

/** The payout page's first row: the coin balance, and its value in [currency] as the note beside it. */
data class WalletBalanceItem(val balance: Int, val amount: String, val currency: String) {
    val note: String get() = if (amount.isBlank()) "" else "≈ $currency$amount"
}

/** The payout page's products of one payment type, [title], for a user holding [coins]. */
data class ProductListItem(val coins: Int, val title: WithdrawPaymentType, val products: List<ProductItemBean>)

class ProductDiffer : DiffUtil.ItemCallback<ProductItemBean>() {
    override fun areItemsTheSame(oldItem: ProductItemBean, newItem: ProductItemBean) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ProductItemBean, newItem: ProductItemBean) = oldItem == newItem
}
