package app.webview

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener as e0_2
import com.quadevik.livenews.feed.main.FeedMainFragment
import java.util.concurrent.atomic.AtomicInteger

// One implementation behind several callback interfaces; [target] holds the object each use works on.
class WebViewMessageBridge : e0_2 {

    /**
     * Each method casts target to its own type, so the wrong object makes that cast throw
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * A no-arg instance starts with an AtomicInteger at zero as target.
     */
    constructor() {
        target = AtomicInteger(0)
    }

    // Leaves target unset.
    constructor(ignored: Int)

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Results for any other request key are ignored.
        if (requestKey != "key_channel_change") {
            return
        }
        // A false or absent flag does nothing, because getBoolean defaults to false.
        if (bundle.getBoolean("key_channel_change")) {
            (target as FeedMainFragment).onChannelChanged()
        }
    }
}
