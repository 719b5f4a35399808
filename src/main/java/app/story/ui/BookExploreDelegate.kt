/*
 * Shows one BookStory as a grid cell whose root view is an ExploreBookView. onCreateViewHolder
 * only inflates and wraps that root. onBindViewHolder sizes the view to half the screen minus a
 * margin and then hands the story's fields to the view as properties. Missing cover and keyword
 * values are replaced before they reach the view.
 */
package app.story.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import bookitem.NativeAdItem
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.book.delegate.ExploreBookView
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag
import com.drakeet.multitype.ItemViewDelegate
import storybinding.BookExploreBinding
import viewholder.BindingViewHolder
import java.util.Locale

class BookExploreDelegate : ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_book_explore, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an ExploreBookView, or this cast throws ClassCastException.
        return BindingViewHolder(BookExploreBinding(view as ExploreBookView))
    }

    override fun onBindViewHolder(d: RecyclerView.ViewHolder, o: Any) {
        val holder = d as BindingViewHolder<BookExploreBinding>
        val story = o as BookStory
        holder.binding.root.run {
            // Inside run, this is the ExploreBookView, so this is the view's own binding root
            // being resized.
            this.binding.root
                .updateLayoutParams<ViewGroup.MarginLayoutParams> { this.width = itemWidth }

            bookStory = story
            bookName = story.name
            cover = story.imageUrl ?: ""
            // The stored count is ten times the shown rating; for example, 45 becomes "4.5", and
            // Locale.US keeps a dot separator on devices whose locale uses a comma.
            ratingCount = String.format(Locale.US,"%.1f",story.ratingCount / 10.0)
            intro = story.intro
            val tags = story.keywords ?: emptyList()
            // An empty or null keyword list becomes a single BookTag of two empty strings, so the
            // view always receives at least one entry.
            keywords = if (tags.isEmpty()) listOf(BookTag("", "")) else tags
        }
    }

    companion object {

        /**
         * This is the same formula as in BookAdsDelegate, so book cells and ad cells get equal
         * column widths.
         */
        private val itemWidth =
            (DisplayUtils.getScreenWidth(AppUtils.getContext())
                    - DisplayUtils.dp2px(AppUtils.getContext(), 30)) / 2
    }
}
