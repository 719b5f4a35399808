/*
 * Lists the kept news of one category from the offline reading DAO. It reloads each time the page
 * becomes visible and after each removal. Rows are OfflineEntityItem wrappers sent to one of two
 * delegates by their cover, and both delegates get this fragment so they can call back into
 * onNewsClick and removeNews. Database reads and deletes run on the IO dispatcher, and the adapter
 * is updated back on the main thread.
 */
package com.quadevik.livenews.feed.offline.category

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.db.LanguageDatabase
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.OfflineNewsDetailActivity
import com.quadevik.livenews.feed.offline.list.OfflineEntityItem
import databinding.FragmentOfflineCategoryListBinding
import feed.offline.adapter.OfflineNewsCardDelegate
import feed.offline.adapter.OfflineNewsListDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The kept news of one category ("/news/offline/category/list", extra_category; "" is For you): a news
 * with a cover shows as a row with its image, one without as a card; a tap opens it, a long press removes it.
 */
class OfflineCategoryListFragment : BaseFragment<FragmentOfflineCategoryListBinding>() {
    val adapter = MultiTypeAdapter()
    /**
     * Read from the arguments on each access. A missing argument gives "", which the title shows
     * as For you.
     */
    private val category get() = arguments?.getString("extra_category") ?: ""
    private val dao get() = LanguageDatabase.publicDb.offlineReadingDao()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOfflineCategoryListBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.titleTv.text = category.ifEmpty { getString(R.string.news_for_you) }
        binding.backIv.setOnClickListener { closePage() }
        @Suppress("UNCHECKED_CAST")
        adapter.register(OfflineEntityItem::class.java as Class<Any>).to(OfflineNewsListDelegate(this), OfflineNewsCardDelegate(this))
            .withLinker { _, item -> if ((item as OfflineEntityItem).offlineReadingEntity.cover.isEmpty()) 1 else 0 }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) load()
    }

    private fun load() {
        lifecycleScope.launch {
            // Null entries from the DAO are dropped before wrapping.
            val items = withContext(Dispatchers.IO) { dao.getByCategory(category).filterNotNull().map { OfflineEntityItem(it, category) } }
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    fun onNewsClick(newsId: String) {
        startActivity(Intent(requireContext(), OfflineNewsDetailActivity::class.java).putExtra("extra_news_id", newsId))
    }

    /** Removes a kept news from the database and from the list. */
    fun removeNews(newsId: String): Boolean {
        lifecycleScope.launch {
            // The delete runs only if the id is still found. The following load then rereads the
            // category.
            withContext(Dispatchers.IO) { dao.getById(newsId)?.let { dao.delete(it) } }
            load()
        }
        // Returns true straight away, while the delete and reload still run later in the
        // coroutine.
        return true
    }
}
