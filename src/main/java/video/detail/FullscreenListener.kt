/*
 * Moves the YouTube player's fullscreen view between this list item and an activity-level
 * container when the player library reports fullscreen changes. On enter, the view is detached
 * from any parent and tagged with R.id.player_full_view. It is then added to fullscreen_container,
 * found through the root view, while the item's player container and custom_container are hidden
 * and the activity is set to landscape. On exit, the view is found by that same id and removed,
 * then the item and portrait orientation are restored. Exit relies on the id assigned during
 * enter, so enter must come first.
 */
package video.detail

import viewholder.BindingViewHolder
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewutils.hide
import app.viewutils.show
import com.quadevik.livenews.video.R
import databinding.ItemVideoDetailYoutubePlayerBinding as VideoDetailVideoBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener as FullscreenCallback

class FullscreenListener(
    val holder: BindingViewHolder<VideoDetailVideoBinding>,
    val playerDelegate: VideoPlayerDelegate2,
) : FullscreenCallback {
    override fun onEnterFullscreen(fullscreenView: View, params: () -> Unit) {
        // A View can have only one parent, and addView throws if the child is still attached, so
        // any existing parent releases it first.
        if (fullscreenView.parent != null) {
            (fullscreenView.parent as ViewGroup).removeView(fullscreenView)
        }
        holder.binding.playerContainer.visibility = View.GONE
        // onExitFullscreen finds this view by this id; changing it on only one side breaks
        // removal.
        fullscreenView.id = R.id.player_full_view
        fullscreenView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (holder.binding.root.rootView.findViewById<View>(R.id.fullscreen_container) as FrameLayout).apply {
            addView(fullscreenView)
            show()
        }
        (holder.binding.root.rootView.findViewById<View>(R.id.custom_container) as ConstraintLayout).hide()
        playerDelegate.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onExitFullscreen() {
        ((holder.binding.root.rootView as ViewGroup).findViewById<View>(R.id.fullscreen_container) as FrameLayout).apply {
            holder.binding.playerContainer.visibility = View.VISIBLE
            // Removal depends on the id given in onEnterFullscreen.
            removeView(findViewById(R.id.player_full_view))
            hide()
        }
        (holder.binding.root.rootView.findViewById<View>(R.id.custom_container) as ConstraintLayout).show()
        playerDelegate.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
