/*
 * Runs the share-articles page. loadData asks the view model for the articles, and invalidate
 * rebuilds one tappable row per article from the state. The header text comes from the locally
 * stored reward per share.
 */
package com.quadevik.livenews.task.welfare.share

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.book.chapter.DispatchCallback
import app.storage.LivenewsStorage
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.FragmentWelfareShareBinding

/** The share-articles task (/task/shareArticles): tapping an article shares it; the server pays each share. */
class WelfareShareFragment : BaseFragment<FragmentWelfareShareBinding>() {

    val viewModel: WelfareShareViewModel by fragmentViewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWelfareShareBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.ivBack.setOnClickListener { androidx.room.b_2(this, 12).invoke(it) }
        // preShareReward is read once, when the views are set up, so a change shows only after the
        // view is recreated.
        binding.tvDesc.text = getString(R.string.task_share_articles_desc, LivenewsStorage.preShareReward)
    }

    override fun loadData(force: Boolean) = viewModel.load()

    override fun invalidate() = withState(viewModel) { state ->
        binding.llList.removeAllViews()
        for (article in state.articles) binding.llList.addView(TextView(requireContext()).apply {
            // Each row shows the title, how many times the user shared it, and the revenue. The
            // revenue is cut to a whole number by toInt().
            text = getString(R.string.task_share_article_row, article.title, article.sharedTimes, article.allRevenue.toInt())
            minHeight = resources.getDimensionPixelSize(com.quadevik.livenews.R.dimen.welfare_task_height)
            setOnClickListener { DispatchCallback(5, this@WelfareShareFragment, article).invoke(true) }
        })
    }
}
