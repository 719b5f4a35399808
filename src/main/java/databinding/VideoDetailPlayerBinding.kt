/*
 * Holds the player row's views, passed in at construction: the player, a loading mask, a play
 * button, a Lottie progress animation and a thumbnail, all under a ConstraintLayout root.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The binding of layout/item_video_detail_player.xml, as VideoPlayerDelegate builds it; its play
 * listeners name the player view playerView.
 */
class VideoDetailPlayerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val exoPlayerView: StyledPlayerView,
    @JvmField val loadingMaskLayer: View,
    @JvmField val playerBtn: AppCompatImageView,
    @JvmField val progressBar: LottieAnimationView,
    @JvmField val thumbnail: AppCompatImageView,
) : ViewBinding {
    /**
     * Returns exoPlayerView itself, not a second player, so code using either name acts on the
     * same view.
     */
    val playerView: StyledPlayerView get() = exoPlayerView

    override fun getRoot(): ConstraintLayout = rootView
}
