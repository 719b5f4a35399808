package app.playback

import com.google.android.exoplayer2.ExoPlayer
import kotlin.Pair

object PlayerCache {
    object Releaser {
        /**
         * Releases every cached player but keeps the entries in players.
         */
        fun releaseAll() {
            players.forEach { it.value?.release() }
        }
    }

    val players = mutableMapOf<Any, ExoPlayer>()

    var lastPlayer: Pair<Int, ExoPlayer>? = null

    /** Pauses the list's playing video (the last one started), if any. */
    fun pausePlayer() {
        lastPlayer?.second?.playWhenReady = false
    }
}
