// Stand-in for tech.okcredit.layout_inflator.OkLayoutInflater (async layout inflation library,
// not served by a registry here). Inflates on the main thread, posted after the caller returns, and
// hands the view to the callback.
package tech.okcredit.layout_inflator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class OkLayoutInflater(context: Context) {
    private val inflater = LayoutInflater.from(context)
    private val handler = Handler(Looper.getMainLooper())

    /** Inflates [resId] with [parent]'s layout params (not attached) and passes it to [callback]. */
    fun inflate(@LayoutRes resId: Int, parent: ViewGroup?, callback: (View) -> Unit) {
        handler.post { callback(inflater.inflate(resId, parent, false)) }
    }
}
