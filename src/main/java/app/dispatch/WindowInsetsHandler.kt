package app.dispatch

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets listener; [kind] selects what it does. Kind 6 (immersive screens, whose content
 * runs under a transparent navigation bar): pads the view's bottom by the navigation bar height.
 * Other kinds leave the view as it is.
 */
class WindowInsetsHandler(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 6) {
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        }
        return insets
    }
}
