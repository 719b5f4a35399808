package com.quadevik.livenews.task.welfare.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.network.Result2
import app.storage.LivenewsStorage
import app.task.model.GetShareArticleRequest
import app.task.model.TaskApi
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.FragmentReadNotificationBinding
import http.HttpServiceDelegate
import kotlinx.coroutines.launch

/**
 * The read-notifications task (/task/readNotification): the news that notifications bring; each
 * opens as from a notification, so the article page reports the read and the server pays for it.
 */
class ReadNotificationFragment : BaseFragment<FragmentReadNotificationBinding>() {

    private val taskApi by HttpServiceDelegate(TaskApi::class.java)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReadNotificationBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        binding.tvDesc.text = getString(R.string.task_read_notification_desc, LivenewsStorage.preNotificationReward)
    }

    override fun loadData(force: Boolean) {
        val region = AppLocalConfigManager.currentCountryLang
        viewLifecycleOwner.lifecycleScope.launch {
            val news = (taskApi().fetchNotifications(GetShareArticleRequest(region.country, region.lang)) as? Result2.Success)?.value?.data.orEmpty()
            if (view == null) return@launch
            binding.llList.removeAllViews()
            for (item in news) binding.llList.addView(TextView(requireContext()).apply {
                text = item.title
                minHeight = resources.getDimensionPixelSize(com.quadevik.livenews.R.dimen.welfare_task_height)
                setOnClickListener {
                    ARouter.getInstance().build("/news/detail").withString("extra_news_id", item.newsId)
                        .withString("extra_from", RecommendFeedbackStatEvent.From.NEWSBAR_NOTIFY.value).navigation()
                }
            })
        }
    }
}
