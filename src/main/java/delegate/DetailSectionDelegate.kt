/*
 * Shows a section title row with the detail footer's layout, writing the item's title into that
 * layout's text view on each bind.
 */
package delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import databinding.ItemDetailFooterBinding
import model.DetailSectionItem
import viewholder.BindingViewHolder

/** A section title of the article screen. */
class DetailSectionDelegate : ItemViewDelegate<DetailSectionItem, BindingViewHolder<ItemDetailFooterBinding>>() {

    /**
     * Reuses the footer's binding and layout, with attachToRoot false so the RecyclerView adds the
     * row.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemDetailFooterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemDetailFooterBinding>, item: DetailSectionItem) {
        // Set on every bind, so a recycled holder never keeps an earlier section's title.
        holder.binding.detailFooterTv.text = item.title
    }
}
