/*
 * Stand-in for the default player controls of android-youtube-player's custom-ui module (not
 * served), under the R8 name the video page calls: a plain bar over the YouTube player with the
 * video's title [g], a live mark [h], a YouTube button [l], a full-screen button [m] that runs [r],
 * and a progress line [p]. [c] is its root, which the page installs as the player's custom UI.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class a_2(playerView: YouTubePlayerView, player: YouTubePlayer) {
    @JvmField val c: FrameLayout = FrameLayout(playerView.context)
    @JvmField val g = TextView(playerView.context).apply { setTextColor(Color.WHITE) }
    @JvmField val h = TextView(playerView.context).apply { text = "LIVE"; setTextColor(Color.RED) }
    @JvmField val l = TextView(playerView.context).apply { text = "YouTube"; setTextColor(Color.WHITE) }
    @JvmField val m = TextView(playerView.context).apply { text = "[ ]"; setTextColor(Color.WHITE) }
    @JvmField val p = View(playerView.context).apply { setBackgroundColor(Color.RED) }
    @JvmField var r: View.OnClickListener? = null

    init {
        val bar = LinearLayout(playerView.context).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(g, LinearLayout.LayoutParams(0, -2, 1f))
        for (v in listOf(h, l, m)) bar.addView(v)
        c.addView(bar, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        c.addView(p, FrameLayout.LayoutParams(-1, 4, Gravity.BOTTOM))
        m.setOnClickListener { r?.onClick(it) }
    }
}
