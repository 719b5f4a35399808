/*
 * Toggles the player controller on a confirmed single tap, hiding it when it is fully visible and
 * showing it otherwise. It then returns false, so the tap is reported as not consumed.
 */
package video.detail

import android.view.GestureDetector
import android.view.MotionEvent
import viewholder.BindingViewHolder
import databinding.VideoDetailPlayerBinding as VideoPlayerBinding

class PlayerGestureListener(
    @JvmField val holder: BindingViewHolder<VideoPlayerBinding>
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        e.toString()
        val playerView = holder.binding.playerView
        if (playerView.isControllerFullyVisible) {
            playerView.hideController()
        } else {
            playerView.showController()
        }
        return false
    }
}
