package com.quadevik.livenews.feed.detail

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.fragmentViewModel
import com.quadevik.livenews.base.BackPressCallback
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.export.data.News
import viewbinding.LayoutBinding

/**
 * Base of the article screens: the news they show (the route's extras "extra_news_id", "extra_news",
 * "extra_from", "extra_gender", "extra_rec_id", "extra_channel", "extra_extra"), its [NewsDetailViewModel], and
 * [onFragmentVisible], the first load.
 */
abstract class CommonDetailFragment : BaseFragment<LayoutBinding>() {
    private val viewModel: NewsDetailViewModel by fragmentViewModel()

    fun detailViewModel(): NewsDetailViewModel = viewModel

    val news: News?
        get() = if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("extra_news", News::class.java)
        else @Suppress("DEPRECATION") arguments?.getParcelable("extra_news")

    val newsId: String? get() = arguments?.getString("extra_news_id") ?: arguments?.getString("resourceId") ?: news?.newsId

    val from: String? get() = arguments?.getString("extra_from")

    val newsFrom: String? get() = from

    val gender: String? get() = arguments?.getString("extra_gender")

    val newsRecId: String? get() = arguments?.getString("extra_rec_id") ?: news?.recId

    val channel: String? get() = arguments?.getString("extra_channel")

    val extra: String? get() = arguments?.getString("extra_extra")

    /** The screen is shown; [isInitial] is true for its first showing. */
    open fun onFragmentVisible(isInitial: Boolean) {}

    override fun loadData(force: Boolean) = onFragmentVisible(!force)

    /** Closes the loading dialog of a flow the screen started (a rewarded ad's). */
    /** Closes the article (FeedLambda kind 1, a menu item). */
    fun closeDetail() = requireActivity().finish()

    fun hideLoading() {
        (childFragmentManager.findFragmentByTag("LoadingDialog") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /** A back press that [handler] takes while [owner] is added. */
    fun createBackCallback(owner: Fragment, handler: () -> Unit): OnBackPressedCallback = BackPressCallback(handler, owner)
}
