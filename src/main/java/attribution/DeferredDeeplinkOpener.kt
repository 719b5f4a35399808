package attribution

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.feed.export.FeedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The deferred deep link of an install campaign: the referrer's utm_content names the link's target
 * (e.g. "us_spring"), the server resolves it (FeedService.getDeferredDeeplinkUrl) and the link opens its
 * screen through SchemeFilterActivity, as a push does. A referrer without content opens nothing.
 */
class DeferredDeeplinkOpener : ReferrerCallback {
    override fun onReferrerReceived(
        referrerString: String?,
        source: String,
        content: String,
        medium: String,
        clickTimestamp: Long,
        installBeginTimestamp: Long,
        campaign: String
    ) {
        if (content.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            val url = ARouter.getInstance().navigation(FeedService::class.java).getDeferredDeeplinkUrl(content)
            if (url.isEmpty()) return@launch
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setClass(AppUtils.getContext(), SchemeFilterActivity::class.java)
            AppUtils.getContext().startActivity(intent)
        }
    }
}
