/*
 * Binds the video player row of the detail list and reacts to playback callbacks by switching
 * which overlay views are visible. On first bind it loads the thumbnail, shows the loading
 * animation and mask, and posts a start runnable onto the thumbnail. It also sets a click listener
 * and attaches a gesture detector to the player view. Playback callbacks then switch between an
 * idle layout (thumbnail and play button) and a playing layout (player view), and progress updates
 * notify the owning fragment. onCreateViewHolder builds the binding by hand, checking each
 * required child view in turn.
 */
package video.detail
import androidx.viewbinding.ViewBindings

import viewholder.BindingViewHolder
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import animation.startProgress
import animation.stopProgress
import app.feed.items.VideoPlayerItem
import app.playback.PlayerViewManager
import app.playback.VideoPlayerCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlayer as n0_2
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.detail.VideoDetailFragment
import com.quadevik.livenews.video.export.data.Video
import databinding.VideoDetailPlayerBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate

class VideoPlayerDelegate(
    val fragment: VideoDetailFragment,
) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>(), VideoPlayerCallback<VideoDetailPlayerBinding> {

    /**
     * Held per delegate, not per holder: once true, every later bind skips all setup, even for a
     * different holder or item.
     */
    var initialized = false
    override fun onPlaybackEnded(
        player: n0_2,
        viewHolder: BindingViewHolder<VideoDetailPlayerBinding>,
    ) {
        // Sets the same idle layout as onPlayWhenReadyChanged; the two blocks must change together
        // when views are added.
        val binding = viewHolder.binding
        binding.exoPlayerView.visibility = View.GONE
        binding.progressBar.stopProgress()
        binding.thumbnail.visibility = View.VISIBLE
        binding.playerBtn.visibility = View.VISIBLE
        binding.loadingMaskLayer.visibility = View.GONE

    }

    override fun onPlaybackStarted(
        player: n0_2,
        viewHolder: BindingViewHolder<VideoDetailPlayerBinding>
    ) {

    }

    override fun onPlayWhenReadyChanged(
        player: n0_2,
        viewHolder: BindingViewHolder<VideoDetailPlayerBinding>,
        playWhenReady: Boolean
    ) {
        // Resets to idle only when play-when-ready turns off and PlayerViewManager holds no
        // player; otherwise the views are left as they are.
        if (!playWhenReady && PlayerViewManager.player == null) {
            val binding = viewHolder.binding
            binding.exoPlayerView.visibility = View.GONE
            binding.progressBar.stopProgress()
            binding.thumbnail.visibility = View.VISIBLE
            binding.playerBtn.visibility = View.VISIBLE
            binding.loadingMaskLayer.visibility = View.GONE
        }
    }

    override fun onPlaybackProgress(
        position: Long,
        video: Video,
        player: n0_2,
        viewHolder: BindingViewHolder<VideoDetailPlayerBinding>,
    ) {
        // Each call repeats these visibility writes and fragment.onVideoPlaying; nothing here
        // limits them to the first update.
        val binding = viewHolder.binding
        binding.exoPlayerView.visibility = View.VISIBLE
        // Ends the loading animation that onBindViewHolder started.
        binding.progressBar.stopProgress()
        binding.thumbnail.visibility = View.GONE
        binding.playerBtn.visibility = View.GONE
        binding.loadingMaskLayer.visibility = View.GONE
        fragment.onVideoPlaying(video)
    }

    override fun onPlayerPaused(
        player: n0_2,
        viewHolder: BindingViewHolder<VideoDetailPlayerBinding>,
    ) {
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        viewHolder as BindingViewHolder<VideoDetailPlayerBinding>
        data as VideoPlayerItem
        if (!initialized) {
            initialized = true
            with(data.video) {
                TimeFormatter.format(time.toLong() * 1000)
                // thumbnail is nullable; without one, no image load is requested.
                thumbnail?.let {
                    ImageLoader.load(it.url, viewHolder.binding.thumbnail)
                }
                val binding = viewHolder.binding
                // Loading layout until playback is reported: button hidden, animation running,
                // mask visible; onPlaybackProgress reverses each of these.
                binding.playerBtn.visibility = View.GONE
                binding.progressBar.startProgress()
                binding.loadingMaskLayer.visibility = View.VISIBLE
                // post queues the runnable on the UI thread, so it runs after this bind returns
                // and the views above are configured.
                binding.thumbnail.post(
                    PlayerStartRunnable(
                        data,
                        viewHolder,
                        this@VideoPlayerDelegate
                    )
                )

                binding.thumbnail.setOnClickListener(
                    PlayClickListener(
                        data,
                        viewHolder,
                        this@VideoPlayerDelegate
                    )
                )
                // Passing null leaves the mask with no click action of its own.
                binding.loadingMaskLayer.setOnClickListener(
                   null
                )

                // ===================== GESTURE =====================
                val playerView = binding.exoPlayerView

                // The detector gets events only through GestureTouchListener, which is set as the
                // player view's touch listener just below.
                val detector = GestureDetector(
                    playerView.context,
                    PlayerGestureListener(viewHolder)
                )

                playerView.setOnTouchListener(GestureTouchListener(detector))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_video_detail_player, parent, false)
        // Each found view moves missingId to the next id before that lookup, so the throw names
        // the first absent view. Example: if progressBar is missing, the message names
        // R.id.progressBar.
        var missingId = R.id.exo_player_view
        val exoPlayerView = ViewBindings.findChildViewById(view, missingId) as StyledPlayerView?
        if (exoPlayerView != null) {
            missingId = R.id.loading_mask_layer
            val loadingMaskLayer: View? = ViewBindings.findChildViewById(view, missingId)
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
                            // The cast requires the layout's root to be a ConstraintLayout.
                            val binding = VideoDetailPlayerBinding(
                                view as ConstraintLayout,
                                exoPlayerView,
                                loadingMaskLayer,
                                playerBtn,
                                progressBar,
                                thumbnail,
                            )
                            return BindingViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
