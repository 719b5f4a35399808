/*
 * Holds the header row's root and its author, category and title views, so the adapter binds them
 * without looking them up again.
 */
package app.binding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of item_page_header, looked up by PageHeaderAdapter. */
class BookHeaderBinding(
    private val rootView: ConstraintLayout,
    val authorNameTv: AppCompatTextView,
    val category: AppCompatTextView,
    val titleTv: AppCompatTextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
