package app.feedcallback

import android.os.Bundle
import androidx.fragment.app.e0_2
import bindings.HomeFeedCategoryListBinding
import com.google.android.gms.measurement.internal.f1_2
import com.google.android.gms.measurement.internal.y6_2
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.category.RefreshTask
import frames.Frame
import results.FrameListResult
import results.FrameResult
import results.StaticFrameResult
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * Each role casts target to the type it expects, so a target of the wrong type throws
 * ClassCastException.
 */
class CallbackAdapter(val target: Any) : FrameSource, f1_2, e0_2, SuccessListener, FailureListener, CancelListener {

    /**
     * The default latch has a count of one, so the first success, failure or cancel call releases
     * it.
     */
    constructor() : this(CountDownLatch(DEFAULT_LATCH_COUNT))

    //region Implementations

    override fun onSuccess(data: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun b(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as y6_2).t(name, status, error, body, headers)
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun f(bundle: Bundle, key: String) {
        if (key != "key_news_refresh") return

        val fragment = target as HomeFeedCategoryListFragment
        val binding = fragment.binding!! as HomeFeedCategoryListBinding
        // The refresh is prepared now, and the refresh task runs later, when the content view's
        // queue reaches it.
        fragment.prepareRefresh()
        binding.contentView.post(RefreshTask(binding))
    }

    //endregion

    override fun hasSingleItem(): Boolean {
        val genericList = target as ArrayList<Frame>
        // True only for exactly one static item. An empty list gives false.
        return genericList.size == 1 && genericList[0].isStatic()
    }

    override fun toResult(): FrameResult {
        val genericList = target as ArrayList<Frame>
        // Only the first item picks the result type. An empty list throws
        // IndexOutOfBoundsException.
        return if (genericList[0].isStatic()) StaticFrameResult(genericList) else FrameListResult(genericList)
    }

    override fun getItems(): List<*> = target as ArrayList<*>

    companion object {
        private const val DEFAULT_LATCH_COUNT = 1
    }
}
