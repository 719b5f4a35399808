/*
 * Binds one footer item of a MultiType list. onCreateViewHolder inflates the footer layout and
 * wraps it in a PageFooterBinding, and onBindViewHolder fills the similar-books view from a
 * SimilarBooksItem. The holder and item casts in onBindViewHolder hold only for holders made by
 * this delegate's own onCreateViewHolder and for SimilarBooksItem items.
 */
package app.feed.ui
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.binding.PageFooterBinding
import app.page.SimilarBooksItem
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.reader.main.view.SimilarStoryView

class PageFooterAdapter : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<PageFooterBinding>).binding
        val typedItem = item as SimilarBooksItem
        val books = typedItem.books
        // An empty list hides the view rather than showing an empty row; a non-empty list sets the
        // books before making the view visible.
        if (books.isNotEmpty()) {
            binding.similarBooks.setBooks(books)
            binding.similarBooks.show()
        } else {
            binding.similarBooks.hide()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_page_footer, parent, false)
        val similarBooksId = R.id.similar_books
        // A missing similar_books child fails at once with a NullPointerException naming the
        // resource. The root must also be a ConstraintLayout for the cast below.
        val similarBooks = ViewBindings.findChildViewById(view, similarBooksId) as SimilarStoryView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(similarBooksId))
            )
        return BindingViewHolder(PageFooterBinding(view as ConstraintLayout, similarBooks))
    }
}
