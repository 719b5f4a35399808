/*
 * Builds and binds the YouTube player row of the video detail list. onCreateViewHolder resolves
 * the layout's child views into ItemVideoDetailYoutubePlayerBinding. onBindViewHolder then shows
 * the thumbnail overlay, ties the player view to the activity lifecycle, initializes it manually
 * with a VideoPlayerListener and cues the item's video. After that, VideoPlayerListener drives the
 * overlay and spinner from player events, and reaches the fragment through this delegate.
 */
package video.detail
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.detail.VideoDetailFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.feed.items.VideoPlayerItem
import databinding.ItemVideoDetailYoutubePlayerBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import loading.hideLoading
import loading.showLoading
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions as PlayerOptions
import viewholder.BindingViewHolder

class VideoPlayerDelegate2(
    val activity: FragmentActivity,
    val fragment: VideoDetailFragment
) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Set on the first bind and never cleared. Only the first item bound through this delegate
     * sets up a player; every later bind, even with another holder, returns at once.
     */
    var bound = false
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_video_detail_youtube_player, parent, false)
        // missingId always holds the ID being looked up at that moment. When a lookup returns
        // null, the exception below therefore names the first absent child.
        var missingId = R.id.loading_mask_layer
        val loadingMaskLayer = ViewBindings.findChildViewById<View>(view, missingId)
        if (loadingMaskLayer != null) {
            missingId = R.id.player_btn
            val playerBtn = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
            if (playerBtn != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById(view, missingId) as LottieAnimationView?
                if (progressBar != null) {
                    missingId = R.id.thumbnail
                    val thumbnail = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                    if (thumbnail != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.youtube_player_view
                        val youtubePlayerView =
                            ViewBindings.findChildViewById(view, missingId) as YouTubePlayerView?
                        if (youtubePlayerView != null) {
                            val binding = ItemVideoDetailYoutubePlayerBinding(
                                root,
                                loadingMaskLayer,
                                playerBtn,
                                progressBar,
                                thumbnail,
                                youtubePlayerView
                            )
                            return BindingViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        val typedHolder = holder as BindingViewHolder<ItemVideoDetailYoutubePlayerBinding>
        val typedIt = item as VideoPlayerItem
        if (bound)
            return
        bound = true
        typedHolder.binding.apply {

            thumbnail.visibility = View.VISIBLE
            loadingMaskLayer.visibility = View.VISIBLE
            progressBar.hideLoading()
            val videoThumbnail = typedIt.video.thumbnail
            if (videoThumbnail != null) {
                ImageLoader.load(videoThumbnail.url, thumbnail)
            }

            // The listener gets both the holder and this delegate.
            val fullscreenListener = FullscreenListener(typedHolder, this@VideoPlayerDelegate2)

            // Registering the view as an observer passes the activity's lifecycle events to the
            // player view.
            activity.lifecycle.addObserver(youtubePlayerView)

            youtubePlayerView.addFullscreenListener(fullscreenListener)

            // YouTubePlayerView.tag 用于标记是否已经执行过初始化。
            val hasInitialized = youtubePlayerView.tag as Boolean? ?: false
            if (!hasInitialized) {
                // controls(1) turns on the IFrame player controls, and fullscreen(1) turns on its
                // fullscreen button.
                val builder = PlayerOptions.Builder()
                builder.controls(1)
                builder.fullscreen(1)
                val options = builder.build()
                val videoProvider = VideoPlayerListener(
                    owner = this@VideoPlayerDelegate2,
                    item = typedIt,
                    holder = typedHolder
                )
                if (youtubePlayerView.enableAutomaticInitialization) {
                    throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
                }
                // The true argument lets the library handle network events itself.
                youtubePlayerView.initialize(
                    videoProvider,
                    true,
                    options
                )
                // Setting the tag only after initialize keeps a recycled view from being
                // initialized a second time.
                youtubePlayerView.tag = true
            }

            typedHolder.bindingAdapterPosition
            typedIt.toString()
            // The mask is hidden and the spinner runs, while the thumbnail stays visible.
            // VideoPlayerListener hides the thumbnail, spinner and button once the state becomes
            // PLAYING, and restores the overlay on error.
            loadingMaskLayer.visibility = View.GONE

            progressBar.showLoading()

            playerBtn.visibility = View.VISIBLE
            // The cue waits until the player is ready, then loads the video without playing it.
            youtubePlayerView.getYouTubePlayerWhenReady(ItemCueVideoListener(typedIt))
            // Clears any click handler. A retry handler is installed only by
            // VideoPlayerListener.onError.
            playerBtn.setOnClickListener(null)
        }
    }
}
