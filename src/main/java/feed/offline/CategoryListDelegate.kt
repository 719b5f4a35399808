/*
 * Multitype delegate for the row that holds the offline category chips in a nested RecyclerView
 * laid out by a FlexboxLayoutManager. One AdapterUpdater, created per delegate with
 * CategoryItemDiffCallback and registered with CategoryItemDelegate, is shared by every holder
 * this delegate binds. Each bind submits the row's category list to that adapter.
 * onCreateViewHolder throws when the expected child views are missing.
 */
package feed.offline
import adapter.register
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.setting.CategoryItem
import com.quadevik.livenews.feed.offline.setting.CategoryItemDiffCallback
import com.quadevik.livenews.feed.offline.setting.CategoryListData
import com.quadevik.livenews.feed.offline.setting.OfflineSettingFragment
import databinding.OfflineCategoryListBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import adapter.AdapterUpdater
import viewholder.BindingViewHolder

class CategoryListDelegate(fragment: OfflineSettingFragment) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Set once a holder's list got the adapter; a holder that the outer list makes anew (a changed row
     * is shown in a new holder) gets it too.
     */
    private var adapterAttached = false
    /**
     * One adapter per delegate, not per holder; the diff callback passed here is what compares the
     * old and new category lists on submitList.
     */
    private val categoryAdapter = AdapterUpdater<CategoryItem>(
        diffCallback = CategoryItemDiffCallback(),
    )

    init {
        // Registered in init, so category chips have their delegate before any list is submitted.
        categoryAdapter.register(CategoryItem::class.java,CategoryItemDelegate(fragment))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as BindingViewHolder<OfflineCategoryListBinding>
        val item = item as CategoryListData
        val recyclerView = holder.binding.recyclerView
        with(recyclerView){
            // Setup runs only when this RecyclerView is not yet showing the shared adapter.
            // Rebinding the same holder skips setup and only resubmits the list.
            if (adapter != categoryAdapter){
                // Nested scrolling is turned off so the chip list does not take part in the outer
                // list's nested scrolling.
                setNestedScrollingEnabled(false)

                adapterAttached = true

                setAdapter(categoryAdapter)
                val layoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = 0
                    flexWrap = 1
                }
                setLayoutManager(layoutManager)
            }
            // Submitted on every bind, including the first, so the chips follow the current
            // CategoryListData.
            categoryAdapter.submitList(item.categoryList)

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_offline_cateogry_list, parent, false)
        // category_tv is looked up only to confirm it exists; the binding does not keep it.
        // missingId tracks the id being checked so the exception names the one that was absent.
        var missingId = R.id.category_tv
        if ((ViewBindings.findChildViewById(itemView, missingId) as TextView?) != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(itemView, missingId) as RecyclerView?
            if (recyclerView != null) {
                // The root is cast to ConstraintLayout; a layout with another root type throws
                // ClassCastException.
                val viewHolder = BindingViewHolder(OfflineCategoryListBinding(itemView as ConstraintLayout, recyclerView))
                return viewHolder
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
