/*
 * Shows the news that the task API returns for the current region and language, as News rows drawn
 * by PushNewsDelegate. Each loadData call fetches the list once on the view's lifecycle scope and
 * replaces all rows. The reply's items are mapped into News objects that carry only an id, a title
 * and an image. Tapping a row goes through onNewsShared to the article route with the notification
 * source value.
 */
package com.quadevik.livenews.feed.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.model.ActionDispatcher
import app.network.Result2
import app.storage.LivenewsStorage
import app.task.model.GetShareArticleRequest
import app.task.model.TaskApi
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.fenmero.framework.frame.utils.ViewUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.delegate.PushNewsDelegate
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.FragmentReadNotificationBinding
import http.HttpServiceDelegate
import kotlinx.coroutines.launch

/**
 * The notification news (the read-notifications task, /task/readNotification): the news that
 * notifications bring, in [PushNewsDelegate] rows; a row opens its news as a notification does, so
 * the article page reports the read and the server pays for it.
 */
class NotificationListFragment : BaseFragment<FragmentReadNotificationBinding>() {

    private val taskApi by HttpServiceDelegate(TaskApi::class.java)

    val adapter = MultiTypeAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReadNotificationBinding.inflate(inflater, container, false)

    override fun initViews() {
        ViewUtils.setOnClick(binding.ivBack, ActionDispatcher(this, 0xc))
        binding.tvDesc.text = getString(R.string.task_read_notification_desc, LivenewsStorage.preNotificationReward)
        // The delegate gets this fragment, so a row's click can reach onNewsShared.
        adapter.register(News::class.java, PushNewsDelegate(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun loadData(force: Boolean) {
        val region = AppLocalConfigManager.currentCountryLang
        viewLifecycleOwner.lifecycleScope.launch {
            // A reply that is not a Success, or that has null data, becomes an empty list, so the
            // rows are cleared rather than left stale.
            val news = (taskApi().fetchNotifications(GetShareArticleRequest(region.country, region.lang)) as? Result2.Success)?.value?.data.orEmpty()
            // If the view is gone by the time the reply arrives, the adapter is not touched.
            if (view == null) return@launch
            adapter.items = news.map {
                // The single image URL is wrapped as a one-element JSON array string, so "a.jpg"
                // becomes ["a.jpg"]. A null or empty image gives null. Fields the reply lacks are
                // set to zero or "".
                News(newsId = it.newsId, category = "", title = it.title, imageUrl = it.imgs?.takeIf { url -> url.isNotEmpty() }?.let { url -> "[\"$url\"]" },
                    publishTime = 0L, orderTs = 0L, orderId = "", dealUrl = "")
            }
            adapter.notifyDataSetChanged()
        }
    }

    /** A row's click ([com.quadevik.livenews.feed.delegate.FeedbackClickHandler] kind 1): opens [news] as from its notification. */
    fun onNewsShared(news: News, from: String) {
        // Only the news id and the notification source value are passed, so the article page loads
        // the news itself.
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", news.newsId)
            .withString("extra_from", RecommendFeedbackStatEvent.From.NEWSBAR_NOTIFY.value).navigation()
    }
}
