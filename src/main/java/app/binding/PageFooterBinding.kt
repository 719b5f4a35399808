package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.story.reader.main.view.SimilarStoryView

/** The views of item_page_footer, looked up by PageFooterAdapter. */
class PageFooterBinding(private val rootView: ConstraintLayout, val similarBooks: SimilarStoryView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
