/*
 * Keeps the book view's name, avatar, intro, keyword list and rating views beside the root. The
 * fields are plain vals without @JvmField, so Java callers reach them through getters such as
 * getBookNameTv.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of view_explore_book, looked up by ExploreBookView, which is their root. */
class ExploreBookBinding(
    private val rootView: ConstraintLayout,
    val bookNameTv: AppCompatTextView,
    val exploreBookAvatar: AppCompatImageView,
    val introTv: AppCompatTextView,
    val keywordRecyclerView: RecyclerView,
    val ratingTv: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
