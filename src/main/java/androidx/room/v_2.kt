package androidx.room

import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.story.book.HomeViewModel

/** Callbacks by [kind] with one argument. Kind 13: the books home refreshes its ads; the shown ones are released. Kind 19: an article's tag (feed.ui.TagAdapter) opens its tag page. */
class v_2(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            13 -> {
                val state = p1 as HomeState
                NativeAdManager.releaseAds("home_list", "", "", state.nativeAds)
                (target as HomeViewModel).reduce { copy(nativeAds = emptyList()) }
            }
            19 -> ARouter.getInstance().build("/discover/detail").withParcelable("extra_tag", target as NewsTag).navigation()
        }
    }
}
