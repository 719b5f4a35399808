/*
 * Shows a titled payout product group whose products are listed in a nested RecyclerView. The
 * delegate owns a single AdapterUpdater, built with ProductDiffer. At construction it registers
 * that adapter to render ProductItemBean entries through a ProductItemDelegate that receives the
 * same fragment. On bind, the title is resolved from a resource id and reused inside a formatted
 * description, and the group's products are submitted to the adapter. The inner RecyclerView is
 * connected to the adapter only the first time it is seen without a layout manager.
 */
package app.payout.delegates
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import payoutbinding.ItemPayoutProductsBinding
import payoutitem.ProductDiffer
import payoutitem.ProductListItem

class ProductListDelegate(fragment: PayoutFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * The adapter is created once per delegate instance, so every group this delegate binds
     * submits its products into the same adapter.
     */
    val productAdapter = AdapterUpdater(ProductDiffer())

    init {
        productAdapter.register(ProductItemBean::class.java, ProductItemDelegate(fragment))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val productList = item as ProductListItem
        val title = productList.title.resId.let { AppUtils.getString(it) }
        val binding = (holder as BindingViewHolder<*>).binding as ItemPayoutProductsBinding
        binding.title.text = title
        // The resolved title is passed as the format argument, so the description text follows
        // each group's title.
        val tips = AppUtils.getString(R.string.withdraw_airtime_desc, title)
        binding.description.text = tips

        // init view & setup layout manager for first time
        binding.apply {
            // A null layout manager marks a RecyclerView that has not been set up yet. Later binds
            // of the same holder skip this block and keep the existing adapter and layout manager.
            if (binding.recyclerView.layoutManager == null) {
                recyclerView.apply {
                    // With nested scrolling off, the inner list does not pass nested scroll events
                    // to its scrolling parent.
                    isNestedScrollingEnabled = false
                    adapter = productAdapter
                    layoutManager = LinearLayoutManager(context)
                }
            }
        }
        // toMutableList gives a new list on every bind, so ProductDiffer compares it with the
        // previous submission instead of receiving the same list object.
        productAdapter.submitList(productList.products.toMutableList())
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.payment.R.layout.item_payout_products, parent, false)
        // a missing child view is reported with the id that was looked up last
        var id = com.quadevik.livenews.payment.R.id.div
        val div: View? = ViewBindings.findChildViewById(view, id)
        if (div != null) {
            id = com.quadevik.livenews.payment.R.id.payment_title
            val title = ViewBindings.findChildViewById(view, id) as TextView?
            if (title != null) {
                id = com.quadevik.livenews.payment.R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (recyclerView != null) {
                    id = com.quadevik.livenews.payment.R.id.tv_desc
                    val description = ViewBindings.findChildViewById(view, id) as TextView?
                    if (description != null) {
                        val root = view as ConstraintLayout
                        val binding = ItemPayoutProductsBinding(div, title, description, root, recyclerView)
                        return BindingViewHolder(binding)
                    }
                }
            }
        }
        // The message names the last id looked up, so if div, title and the list are found but
        // tv_desc is missing, it names tv_desc.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
