package webview.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver as g_2
import androidx.lifecycle.LifecycleOwner as z_2
import com.airbnb.mvrx.MavericksView as e0_2
import com.quadevik.livenews.webview.LiveNewsWebView

/**
 * The lifecycle comes from the wrapped web view. Every callback override here is empty, so
 * behaviour must come from subclasses.
 */
abstract class LiveNewsWebViewHolder(
    @JvmField val webView: LiveNewsWebView
) : e0_2, g_2 {

    override fun onCreate(owner: z_2) {

    }

    override fun onResume(owner: z_2) {

    }

    override fun onPause(owner: z_2) {

    }

    override fun onStart(owner: z_2) {

    }

    override fun onStop(owner: z_2) {

    }

    override fun onDestroy(owner: z_2) {

    }

    /**
     * The holder has no lifecycle of its own and always reports the web view's.
     */
    override val lifecycle: Lifecycle
        get() = webView.lifecycle

    override fun invalidate() {
    }
}
