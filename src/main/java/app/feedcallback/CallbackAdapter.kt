package app.feedcallback

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import bindings.HomeFeedCategoryListBinding
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.category.RefreshTask

/**
 * Each role casts target to the type it expects, so a target of the wrong type throws
 * ClassCastException.
 * Built as the home list's fragment-result listener only: its other roles (the Play tasks' await
 * latch listeners, the measurement SDK's upload callback, a frame source) repeat the served
 * libraries' own internals.
 */
class CallbackAdapter(val target: Any) : FragmentResultListener {

    //region Implementations

    override fun onFragmentResult(key: String, bundle: Bundle) {
        if (key != "key_news_refresh") return

        val fragment = target as HomeFeedCategoryListFragment
        val binding = fragment.binding!! as HomeFeedCategoryListBinding
        // The refresh is prepared now, and the refresh task runs later, when the content view's
        // queue reaches it.
        fragment.prepareRefresh()
        binding.contentView.post(RefreshTask(binding))
    }

    //endregion
}
