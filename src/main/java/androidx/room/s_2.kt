package androidx.room

import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import router.buildPostcard

/** Click callbacks by [kind]. Kind 11: the reader's "add to library"; 13: a Discover topic row opens its tag's page. */
class s_2(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> (target as BookReaderFragment).viewModel.collect()
            13 -> buildPostcard("/discover/detail").withParcelable("extra_tag", target as NewsTag).navigation()
        }
    }
}
