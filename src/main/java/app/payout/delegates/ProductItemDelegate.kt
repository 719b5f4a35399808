/*
 * Shows one payout product row and throttles its select action. onCreateViewHolder inflates the
 * product layout, verifies seven child views in order and keeps five of them in an
 * ItemPayoutProductsItemBinding. onBindViewHolder fills the description, price and value text and
 * installs a click listener on the select view. The listener reads and writes lastSelectTime on
 * the PayoutFragment passed in, so every row this delegate binds shares one throttle window
 * instead of having its own.
 */
package app.payout.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewutils.hide
import app.viewutils.show
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import payoutbinding.ItemPayoutProductsItemBinding

class ProductItemDelegate(val fragment: PayoutFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val bean = item as ProductItemBean
        val binding = (holder as BindingViewHolder<*>).binding as ItemPayoutProductsItemBinding
        val desc = bean.desc
        // A null description and an empty one both hide the view. Each bind sets the visibility
        // either way, so a recycled row cannot show an older item's description.
        if (!desc.isNullOrEmpty()) {
            binding.desc.show()
            binding.desc.text = bean.desc
        } else {
            binding.desc.hide()
        }
        binding.price.text = AppUtils.getString(R.string.coins, bean.price)
        // The symbol and value are joined with no space, so symbol "$" and value 5 give "$5".
        binding.coinValue.text = "${bean.currencySymbol}${bean.value}"
        // The listener is installed again on every bind and captures this bind's bean and holder,
        // so a click acts on the item the row currently shows.
        ViewUtils.setOnClick(binding.select) {
            // A click goes through only if more than 5,000 ms have passed since the last accepted
            // click. With lastSelectTime at 10,000, a click at 14,000 is dropped and a click at
            // 15,001 is handled. Dropped clicks leave the timestamp alone, so repeated tapping
            // does not extend the wait.
            if (System.currentTimeMillis() - fragment.lastSelectTime > 5_000L) { // 5s 内
                com.quadevik.livenews.feed.delegate.FeedbackClickHandler(this, bean, holder, 2).invoke(it)
                // The timestamp is taken after the handler runs and only when it ran, which starts
                // the next 5-second window.
                fragment.lastSelectTime = System.currentTimeMillis()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.payment.R.layout.item_payout_products_item, parent, false)
        // a missing child view is reported with the id that was looked up last
        var id = com.quadevik.livenews.payment.R.id.coin_value_tv
        val coinValue = ViewBindings.findChildViewById(view, id) as TextView?
        if (coinValue != null) {
            id = com.quadevik.livenews.payment.R.id.desc_tv
            val desc = ViewBindings.findChildViewById(view, id) as TextView?
            if (desc != null) {
                id = com.quadevik.livenews.payment.R.id.div
                val div: View? = ViewBindings.findChildViewById(view, id)
                if (div != null) {
                    id = com.quadevik.livenews.payment.R.id.icon_iv
                    // icon_iv and money_tv are only checked for presence and are not passed into
                    // the binding.
                    if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                        id = com.quadevik.livenews.payment.R.id.money_tv
                        if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                            id = com.quadevik.livenews.payment.R.id.price_tv
                            val price = ViewBindings.findChildViewById(view, id) as TextView?
                            if (price != null) {
                                id = com.quadevik.livenews.payment.R.id.select_tv
                                val select = ViewBindings.findChildViewById(view, id) as TextView?
                                if (select != null) {
                                    val root = view as ConstraintLayout
                                    val binding = ItemPayoutProductsItemBinding(root, coinValue, desc, div, price, select)
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names whichever of the seven ids was looked up last before the chain
        // stopped.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
