package com.quadevik.livenews.feed.offline.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.db.LanguageDatabase
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.reader.ReaderWebView
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.ReadStatus
import feedbinding.FragmentOfflineNewsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * A kept news read without the network (extra_news_id): its title and its text from the offline table,
 * shown in the reader; opening it marks it read.
 */
class OfflineNewsDetailFragment : BaseFragment<FragmentOfflineNewsDetailBinding>() {
    val viewModel: OfflineNewsViewModel by fragmentViewModel()
    lateinit var readerWebView: ReaderWebView
    var isImgQueryed = false
    var pageLoaded = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOfflineNewsDetailBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.backIv.setOnClickListener { closePage() }
        readerWebView = ReaderWebView(requireContext())
        binding.webViewContainer.addView(readerWebView)
    }

    override fun loadData(force: Boolean) {
        val newsId = arguments?.getString("extra_news_id") ?: return
        lifecycleScope.launch {
            val dao = LanguageDatabase.publicDb.offlineReadingDao()
            val item = withContext(Dispatchers.IO) { dao.getById(newsId)?.also { dao.updateReaded(ReadStatus.READ.status, newsId) } }
            viewModel.reduce { copy(offlineNews = item) }
        }
    }

    /** Nothing shows until the state holds the news; its text is parsed and handed to the reader once. */
    override fun invalidate() = withState(viewModel) { state ->
        val item = state.offlineNews ?: return@withState
        binding.tvTitle.text = (JsonUtils.getInstance().fromJson(News::class.java, item.news) as News).title
        if (!pageLoaded) {
            pageLoaded = true
            readerWebView.post(OfflineDetailTask(0, this, Jsoup.parse(item.newsContent)))
        }
    }
}
