/*
 * Creates the footer row that ends the more news list from its inflated layout; binding sets
 * nothing because the row always shows the same content.
 */
package delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import databinding.ItemDetailFooterBinding
import model.DetailFooterItem
import viewholder.BindingViewHolder

/** The end of the "more news" list. */
class DetailFooterDelegate : ItemViewDelegate<DetailFooterItem, BindingViewHolder<ItemDetailFooterBinding>>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemDetailFooterBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * DetailFooterItem carries nothing to show, so a recycled holder needs no update.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemDetailFooterBinding>, item: DetailFooterItem) = Unit
}
