package navigation

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.FragmentHostActivity
import com.quadevik.livenews.webview.LiveNewsWebView

/** Hosts the app's web page, "/news/browse" ([LiveNewsWebView]), with the extras it was opened with. */
@Route(path = "/news/browse")
open class BrowserContainerActivity : FragmentHostActivity(LiveNewsWebView::class.java) {
    companion object {
        /** The route of a page that the callers open in the browser container ("/news/browse") or beside it. */
        @JvmStatic
        fun openBrowser(path: String): Postcard = ARouter.getInstance().build(path)
    }
}

/** A link of an article opened in the app ("/webview/h5page", its address in "extra_url"): the same web page host. */
@Route(path = "/webview/h5page")
class H5PageActivity : BrowserContainerActivity()
