package pool

import android.app.Activity
import android.content.MutableContextWrapper
import com.quadevik.livenews.base.reader.ReaderWebView
import java.lang.ref.WeakReference

/**
 * Reader web views kept for reuse: [obtain] hands out an idle one (moved to the asking activity) or
 * a new one, and keeps it in [activeViews]; the screens remove theirs under the pool's lock.
 */
object ReaderWebViewPool {
    val activeViews = ArrayList<WeakReference<ReaderWebView>?>()
    val idleViews = ArrayList<WeakReference<ReaderWebView>>()

    @Synchronized
    fun obtain(activity: Activity): ReaderWebView {
        val view = idleViews.removeFirstOrNull()?.get()
            ?.also { (it.context as MutableContextWrapper).baseContext = activity }
            ?: ReaderWebView(MutableContextWrapper(activity))
        activeViews.add(WeakReference(view))
        return view
    }

    fun destroyWebView(view: ReaderWebView?) {
        view ?: return
        view.stopLoading()
        view.messageHandlers.clear()
        view.destroy()
    }
}
