/*
 * Binds each BookTag as a chip. The holder wraps a binding that is inflated once per view. Each
 * bind writes the tag's category name and, when a colour was given, sets the text colour too.
 */
package binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.databinding.ItemBookTagBinding
import com.quadevik.livenews.story.export.data.BookTag
import viewholder.BindingViewHolder

/** A book's keyword as a small chip; [textColor] 0 keeps the chip's own colour. */
class BookTagBinder(private val textColor: Int = 0) : ItemViewDelegate<BookTag, BindingViewHolder<ItemBookTagBinding>>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemBookTagBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemBookTagBinding>, item: BookTag) {
        holder.binding.tagTv.text = item.categoryName
        // With textColor 0 this call is skipped, so the layout's own colour stays.
        if (textColor != 0) holder.binding.tagTv.setTextColor(textColor)
    }
}
