/*
 * Groups the article screen's view holders. Each class keeps the views it is given and returns its
 * root from getRoot. Only LayoutDetailBottomBinding can build itself from an inflated view.
 * FragmentRenderDetailBinding takes the bottom, error, category, comment, ad, title and top bar
 * bindings as non-null fields, so those bindings have to exist before it is built. Every
 * constructor is positional: two arguments of the same view type passed in the wrong order compile
 * silently and land in each other's fields.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.base.ui.interact.NewsTagView
import com.quadevik.livenews.feed.R

// The article screen's bindings (layouts fragment_render_detail, layout_detail_bottom, layout_detail_native_ad),
// in the constructor order that RenderDetailFragment.createBinding builds them in.

class FragmentRenderDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bannerAds: ConstraintLayout,
    @JvmField val bottomLayout: LayoutDetailBottomBinding,
    @JvmField val continueReadingBtn: LinearLayoutCompat,
    @JvmField val errorLayout: LayoutDetailErrorBinding,
    @JvmField val loadMoreProgress: CircularProgressIndicator,
    @JvmField val loadingIv: LinearLayoutCompat,
    @JvmField val newsCategoryLayout: LayoutNewsCategoryBinding,
    @JvmField val newsCommentLayout: LayoutNewsCommentBinding,
    @JvmField val newsMiddleAd: LayoutNewsMiddleAdBinding,
    @JvmField val newsMoreRecycler: RecyclerView,
    @JvmField val newsMoreTitleLayout: LayoutNewsMoreTitleBinding,
    @JvmField val newsTagView: NewsTagView,
    @JvmField val newsTitleLayout: LayoutNewsTitleBinding,
    @JvmField val newsTopAd: LayoutNewsTopAdBinding,
    @JvmField val progressBar: ProgressBar,
    @JvmField val readOriginalLl: LinearLayoutCompat,
    @JvmField val readerContainer: ConstraintLayout,
    @JvmField val readerMask: View,
    @JvmField val readingProgressCl: ConstraintLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val topBar: LayoutDetailTopBarBinding,
    @JvmField val webViewContainer: FrameLayout,
) : ViewBinding {
    /**
     * Returns the outer ConstraintLayout, not the root of any nested binding it holds.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

class LayoutDetailBottomBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomShare: ImageView,
    @JvmField val collectEntry: TextView,
    @JvmField val commentEditCl: ConstraintLayout,
    @JvmField val commentEntry: TextView,
    @JvmField val commentEt: EditText,
    @JvmField val commentInputTv: TextView,
    @JvmField val funcCl: ConstraintLayout,
    @JvmField val likeEntry: TextView,
    @JvmField val rewardEntry: ImageView,
    @JvmField val sendTv: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutDetailBottomBinding {
            // find looks the id up among view's descendants with ViewBindings.findChildViewById.
            // It throws NullPointerException naming the missing resource, so a layout that drops
            // any of the ten ids fails at bind time rather than on first use. T is inferred from
            // the constructor parameter each call fills, so a view of another class fails as a
            // ClassCastException at that argument.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Casting view to ConstraintLayout throws ClassCastException if the bottom layout's
            // root has another type. The finds run in argument order, so the first missing id in
            // that order is the one reported.
            return LayoutDetailBottomBinding(
                view as ConstraintLayout, find(R.id.bottom_share), find(R.id.collect_entry), find(R.id.comment_edit_cl),
                find(R.id.comment_entry), find(R.id.comment_et), find(R.id.comment_input_tv), find(R.id.func_cl),
                find(R.id.like_entry), find(R.id.reward_entry), find(R.id.send_tv),
            )
        }
    }
}

/**
 * Holds the error state's back and refresh layouts; it has no bind, so the caller looks both views
 * up first.
 */
class LayoutDetailErrorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backLl: LinearLayoutCompat,
    @JvmField val refreshLl: LinearLayoutCompat,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class LayoutNewsCategoryBinding(
    private val rootView: ConstraintLayout,
    @JvmField val followView: FollowView,
    @JvmField val publishCl: ConstraintLayout,
    @JvmField val publishLogoIv: AppCompatImageView,
    @JvmField val publishTime: AppCompatTextView,
    @JvmField val publishTv: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Unlike its siblings, this binding takes its root fourth, after div and the two comment texts, so
 * callers must pass the arguments in exactly this order.
 */
class LayoutNewsCommentBinding(
    @JvmField val div: View,
    @JvmField val commentCountTv: TextView,
    @JvmField val commentEmptyTv: TextView,
    private val rootView: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Same shape as LayoutNewsTopAdBinding: one ad template between two line views.
 */
class LayoutNewsMiddleAdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ads: TemplateView,
    @JvmField val line1: View,
    @JvmField val line2: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * A separate type from the middle ad binding, so the detail binding's newsTopAd and newsMiddleAd
 * fields cannot be swapped at compile time.
 */
class LayoutNewsTopAdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ads: TemplateView,
    @JvmField val line1: View,
    @JvmField val line2: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class LayoutNewsMoreTitleBinding(
    private val rootView: ConstraintLayout,
    @JvmField val newsMoreTitleTv: AppCompatTextView,
    @JvmField val tagRecyclerView: RecyclerView,
    @JvmField val tagSeeMoreTv: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Its root is a TextView and newsTitle is a separate TextView parameter; nothing checks whether
 * the two are the same view.
 */
class LayoutNewsTitleBinding(
    private val rootView: TextView,
    @JvmField val newsTitle: TextView,
) : ViewBinding {
    override fun getRoot(): TextView = rootView
}

/**
 * Holds the top bar's back, font size, mode, more and TTS areas; only modeIv is an image view, and
 * the others are containers.
 */
class LayoutDetailTopBarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backFl: ConstraintLayout,
    @JvmField val fontSizeRl: RelativeLayout,
    @JvmField val modeIv: AppCompatImageView,
    @JvmField val modeRl: RelativeLayout,
    @JvmField val moreRl: RelativeLayout,
    @JvmField val ttsRl: RelativeLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
