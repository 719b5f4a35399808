/*
 * Runs one of two actions chosen by kind. Kind 0 sets y to false on a playlist bundle and then
 * calls its b with the Uri. Any other kind passes target as the button name and value as the text
 * to ClickTracker.Events.process, along with an empty float array.
 */
package app.media

import android.net.Uri

import suggestions.ClickTracker

class DispatchTask(val target: Any?, val value: Comparable<*>?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val playlistBundle = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                playlistBundle.y = false
                playlistBundle.b(value as Uri?)
            }
            else -> {
                val buttonName: String? = target as String?
                val buttonText: String = value as String
                val clickedViews = ClickTracker.clickedViews
                ClickTracker.Events.process(buttonName, buttonText, FloatArray(0))
            }
        }
    }
}
