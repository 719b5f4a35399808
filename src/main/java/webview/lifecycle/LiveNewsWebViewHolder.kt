/*
 * Adapts a LiveNewsWebView to the Mavericks view interface imported as e0_2 and to
 * DefaultLifecycleObserver, and reports the web view's lifecycle as its own. All six observer
 * callbacks and invalidate have empty bodies.
 */
package webview.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.MavericksView as e0_2
import com.quadevik.livenews.webview.LiveNewsWebView

abstract class LiveNewsWebViewHolder(
    @JvmField val webView: LiveNewsWebView
) : e0_2, DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override val lifecycle: Lifecycle
        get() = webView.lifecycle

    override fun invalidate() {
    }
}
