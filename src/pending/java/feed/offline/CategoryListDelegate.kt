package feed.offline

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
import delegate.ItemDelegate
import adapter.AdapterUpdater
import adapter.BindingViewHolder

class CategoryListDelegate(fragment: OfflineSettingFragment) : ItemDelegate() {
    /**
     * Per delegate, not per holder: setup runs once, and later binds, even to another holder, only
     * push the new list.
     */
    private var adapterAttached = false
    private val categoryAdapter = AdapterUpdater<CategoryItem>(
        diffCallback = CategoryItemDiffCallback(),
        spanCount = 2,
    )

    init {
        // Inner items share this fragment, so their clicks reach the same view model.
        categoryAdapter.register(CategoryItem::class.java,CategoryItemDelegate(fragment))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as BindingViewHolder<OfflineCategoryListBinding>
        val item = item as CategoryListData
        val recyclerView = holder.binding.recyclerView
        with(recyclerView){
            if (!adapterAttached){
                // Keeps the inner list from joining nested scrolling with the outer list.
                setNestedScrollingEnabled(false)

                adapterAttached = true

                setAdapter(categoryAdapter)
                val layoutManager = FlexboxLayoutManager(context).apply {
                    z(0)
                    A(1)
                }
                setLayoutManager(layoutManager)
            }
            // Runs on every bind, including the first, after the adapter is attached.
            categoryAdapter.update(item.categoryList)

        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_offline_cateogry_list, parent, false)
        var missingId = R.id.category_tv
        // The category_tv view is only checked for presence; the binding keeps just the root and
        // the recycler view.
        if ((com.google.firebase.b_2.g(missingId, itemView) as TextView?) != null) {
            missingId = R.id.recycler_view
            val recyclerView = com.google.firebase.b_2.g(missingId, itemView) as RecyclerView?
            if (recyclerView != null) {
                val viewHolder = BindingViewHolder(OfflineCategoryListBinding(itemView as ConstraintLayout, recyclerView))
                return viewHolder
            }
        }
        // missingId names whichever lookup returned null first.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
