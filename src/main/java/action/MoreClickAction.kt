package action

import android.view.View
import android.widget.PopupMenu
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.detail.CommonActions
import com.quadevik.livenews.feed.detail.RenderDetailFragment

/** Kind 6: the article screen's "more" menu (report the article). */
class MoreClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            6 -> PopupMenu(view.context, view).apply {
                menu.add(R.string.detail_report)
                setOnMenuItemClickListener {
                    fragment.newsId?.let { id -> fragment.detailViewModel().handleAction(CommonActions.ReportNews(id, "")) }
                    true
                }
            }.show()
        }
    }
}
