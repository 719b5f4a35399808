package storybinding

import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.story.book.delegate.ExploreBookView

/** The explore list's book row (item_book_explore), whose only view is its ExploreBookView root. */
class BookExploreBinding(private val rootView: ExploreBookView) : ViewBinding {
    override fun getRoot(): ExploreBookView = rootView
}
