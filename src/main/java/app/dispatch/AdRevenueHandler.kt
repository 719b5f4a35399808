package app.dispatch

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The built copy of a merged class (its whole first-commit text waits in src/pending as a library
 * copy: ExoPlayer's bundle creators, Facebook's feature and settings hooks, Crashlytics' report
 * encoding, a shared-response mapper): the route builder that the discover and push dispatchers
 * call. Left out: its interstitial paid-event branch, which nothing registers (InterstitialAdManager
 * keeps its own listener) and whose AdReport, AdSession, TaskRunner exist nowhere.
 */
class AdRevenueHandler {
    companion object {
        @JvmStatic
        fun buildPostcard(path: String): Postcard {
            var postcard: Postcard = ARouter.getInstance().build(path)
            return postcard
        }
    }
}
