package app.callbacks

import com.quadevik.livenews.story.book.HomeFragment

/**
 * Runs once a list's new rows are shown, by [kind]. Kind 3: the books home; a list that was at its
 * top stays at its top when rows come in above the first one.
 */
class FragmentCallback(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val list = (target as HomeFragment).binding?.commonRecyclerView?.recyclerView ?: return
                if (!list.canScrollVertically(-1)) list.scrollToPosition(0)
            }
        }
    }
}
