/*
 * Records the latest state a YouTube player passes to four overridden methods: the video id, the
 * current time, an error and whether it is playing. Only loaded can be set from outside.
 */
package app.network2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

class YouTubePlayerTracker : jj.a_2() {
    var playing = false
        private set
    var error: PlayerError? = null
        private set
    var videoId: String? = null
        private set
    var loaded = false
    var currentTime = 0f
        private set

    override fun e(
        youTubePlayer: ij.a_2,
        error: PlayerError,
    ) {
        // Only the HTML5 player error is kept; other errors leave error unchanged, and nothing
        // here clears it.
        if (error == PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }

    override fun g(
        youTubePlayer: ij.a_2,
        videoId: String,
    ) {
        this.videoId = videoId
    }

    override fun h(
        youTubePlayer: ij.a_2,
        p: Float,
    ) {
        currentTime = p
    }

    override fun j(
        youTubePlayer: ij.a_2,
        state: PlayerState,
    ) {
        when (state) {
            PlayerState.PLAYING -> playing = true
            // Buffering and other states keep the previous playing value.
            PlayerState.ENDED, PlayerState.PAUSED -> playing = false
            else -> {}
        }
    }
}
