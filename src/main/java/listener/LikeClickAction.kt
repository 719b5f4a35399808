package listener

import android.view.View
import com.airbnb.mvrx.withState
import com.quadevik.livenews.feed.detail.CommonActions
import com.quadevik.livenews.feed.detail.RenderDetailFragment

/** Kind 2: the article screen's like button takes the like back when given, else likes the article. */
class LikeClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> withState(fragment.detailViewModel()) { state ->
                if (state.newsDetail != null) fragment.detailViewModel().handleAction(CommonActions.UpdateValue(!state.isLike))
            }
        }
    }
}
