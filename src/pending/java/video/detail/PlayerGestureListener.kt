package video.detail

import android.view.GestureDetector
import android.view.MotionEvent
import common.adapter.BindingViewHolder
import video.databinding.VideoPlayerBinding

class PlayerGestureListener(
    @JvmField val holder: BindingViewHolder<VideoPlayerBinding>
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returns false, so the tap is reported as not consumed.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        e.toString()
        val playerView = holder.binding.playerView
        val controller = playerView.z
        // A null controller takes the else branch, the same as when i() is false.
        if (controller != null && controller.i()) {
            playerView.z?.h()
        } else {
            playerView.f(playerView.e())
        }
        return false
    }
}
