package initializer

import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.feed.R

/**
 * Values made on first use; kind 4 is the article screen's bottom bar height in pixels. Kind 7
 * (MessageViewModel.lazyValue, `factory.Initializer` in the first commit, a class that exists
 * nowhere) has no text to come back from; nothing reads that value, so it lands in `else` unread.
 */
class LazyInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.detail_bottom_bar_height)
    }
}
