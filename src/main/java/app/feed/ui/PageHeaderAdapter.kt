/*
 * Renders a book header row. onCreateViewHolder inflates the header layout and collects its
 * author, category and title text views into a BookHeaderBinding. onBindViewHolder then copies the
 * BookHeaderItem's book into them. Each bind colors the three texts from a newly created
 * ReaderSettings.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.binding.BookHeaderBinding
import app.page.BookHeaderItem
import app.settings.ReaderSettings
import com.quadevik.livenews.story.R

class PageHeaderAdapter : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<BookHeaderBinding>).binding
        val book = (item as BookHeaderItem).book
        binding.titleTv.text = book.name
        binding.authorNameTv.text = book.author
        // A null category gives null text, which leaves the category view empty.
        binding.category.text = book.category?.categoryName
        // Each of these three calls constructs its own ReaderSettings and reads textColor from it.
        binding.category.setTextColor(ReaderSettings().textColor)
        binding.titleTv.setTextColor(ReaderSettings().textColor)
        binding.authorNameTv.setTextColor(ReaderSettings().textColor)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_page_header, parent, false)
        // Holds the id of the view being looked up, for the error message.
        var id = R.id.author_name_tv
        // The children are looked up in a fixed order, and each must exist before the next one is
        // tried.
        val authorNameTv = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
        if (authorNameTv != null) {
            id = R.id.category
            val category = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
            if (category != null) {
                id = R.id.title_tv
                val titleTv = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatTextView?
                if (titleTv != null) {
                    return BindingViewHolder(
                        BookHeaderBinding(view as ConstraintLayout, authorNameTv, category, titleTv)
                    )
                }
            }
        }
        // Reached only when a lookup failed, so id holds the first missing child. Example: if
        // author_name_tv exists but category does not, id is R.id.category and the message names
        // that resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
