/*
 * Holds the views of three payout page rows: the balance row, a block with its own nested
 * RecyclerView of products, and a single product row. Each keeps the views its delegate passes.
 * @JvmField makes every child a plain public field for Java callers, with no getter.
 */
package payoutbinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_payout_my_coin.xml, as WalletBalanceDelegate builds it. */
class ItemPayoutMyCoinBinding(
    private val rootView: ConstraintLayout,
    @JvmField val myCoinsValue: TextView,
    @JvmField val tvBalanceTag: AppCompatTextView,
    @JvmField val tvWithdrawHistory: AppCompatTextView,
) : ViewBinding {
    /**
     * Narrows the return type to ConstraintLayout, so callers get the concrete root without a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/** Binding of layout/item_payout_products.xml, as ProductListDelegate builds it. */
class ItemPayoutProductsBinding(
    @JvmField val div: View,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    private val rootView: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * The block's root; the nested recyclerView inside it lists that block's products.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/** Binding of layout/item_payout_products_item.xml, as ProductItemDelegate builds it. */
class ItemPayoutProductsItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val coinValue: TextView,
    @JvmField val desc: TextView,
    @JvmField val div: View,
    @JvmField val price: TextView,
    @JvmField val select: TextView,
) : ViewBinding {
    /**
     * Same narrowed root for one product row.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
