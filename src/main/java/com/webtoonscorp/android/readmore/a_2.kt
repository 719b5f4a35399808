package com.webtoonscorp.android.readmore

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** The YouTube player controls' clicks; kind 1, the full-screen button, toggles the player's full screen. */
class a_2(private val player: YouTubePlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> player.toggleFullscreen()
        }
    }
}
