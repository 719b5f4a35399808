package action

import android.view.View
import android.widget.PopupMenu
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.detail.CommonActions
import com.quadevik.livenews.feed.detail.RenderDetailFragment

/** Kind 6: the article screen's "more" menu (report the article, hide it). */
class MoreClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            6 -> PopupMenu(view.context, view).apply {
                menu.add(R.string.detail_report)
                menu.add(0, HIDE, 1, R.string.detail_hide)
                setOnMenuItemClickListener { item ->
                    // hiding closes the article and hands the news back to the list that opened it
                    if (item.itemId == HIDE) withState(fragment.detailViewModel(), DispatchLambda(fragment, 4))
                    else fragment.newsId?.let { id -> fragment.detailViewModel().handleAction(CommonActions.ReportNews(id, "")) }
                    true
                }
            }.show()
        }
    }

    private companion object {
        const val HIDE = 1
    }
}
