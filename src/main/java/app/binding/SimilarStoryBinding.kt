/*
 * Keeps the similar-story row's root, cover, text views and its nested tag RecyclerView together,
 * so the adapter binds them directly without finding them again.
 */
package app.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of item_similar_story, looked up by SimilarStoryAdapter. */
class SimilarStoryBinding(
    private val rootView: ConstraintLayout,
    val bookCoverIv: AppCompatImageView,
    val bookIntroTv: AppCompatTextView,
    val bookNameTv: AppCompatTextView,
    val bookViewTv: AppCompatTextView,
    val hotTv: AppCompatTextView,
    val similarTagRecyclerView: RecyclerView,
) : ViewBinding {
    /**
     * Returns the root as ConstraintLayout, narrower than ViewBinding's View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
