/*
 * Holds the video search screen's views: an empty or error view, a nested binding of the failed
 * layout, a Lottie progress animation, the results RecyclerView and a SmartRefreshLayout, all
 * under a ConstraintLayout root.
 */
package feedbinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import basebinding.FailedLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.livenews.base.ui.CommonEmptyErrorView
import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding of layout/fragment_search_video.xml, as VideoSearchFragment builds it; [list] is its result list. */
class VideoSearchBinding(
    private val rootView: ConstraintLayout,
    @JvmField val emptyErrorView: CommonEmptyErrorView,
    @JvmField val failedLayout: FailedLayoutBinding,
    @JvmField val progress: LottieAnimationView,
    @JvmField val recyclerView: FeedbackRecyclerView,
    @JvmField val refreshLayout: SmartRefreshLayout,
) : ViewBinding {
    /**
     * Returns recyclerView itself, so list and recyclerView name the same view.
     */
    val list: FeedbackRecyclerView get() = recyclerView

    override fun getRoot(): ConstraintLayout = rootView
}
