/*
 * Holds the video player row's loading mask, play button, Lottie progress view, thumbnail and
 * YouTube player view beside its root.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quadevik.livenews.video.R

/**
 * The binding of layout/item_video_detail_youtube_player.xml, as VideoPlayerDelegate2 builds it;
 * its full-screen listener also reads the player's container.
 */
class ItemVideoDetailYoutubePlayerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val loadingMaskLayer: View,
    @JvmField val playerBtn: AppCompatImageView,
    @JvmField val progressBar: LottieAnimationView,
    @JvmField val thumbnail: AppCompatImageView,
    @JvmField val youtubePlayerView: YouTubePlayerView,
) : ViewBinding {
    /**
     * playerContainer is not stored but looked up under the root on every read. The !! throws
     * NullPointerException when the layout has no player_container, so each read costs a tree
     * search and fails loudly instead of returning null.
     */
    val playerContainer: FrameLayout get() = rootView.findViewById<FrameLayout>(R.id.player_container)!!

    override fun getRoot(): ConstraintLayout = rootView
}
