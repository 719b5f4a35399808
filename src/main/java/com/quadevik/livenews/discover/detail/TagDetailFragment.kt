/*
 * Shows one tag's page, using the tag passed as "extra_tag". initViews reads the tag and wires the
 * list, the refresh layout and the follow button. loadData asks the view model for the tag's
 * details and its first page of news. invalidate redraws everything from the view model's state.
 * Taps leave through the router, to an article or to another tag's page.
 */
package com.quadevik.livenews.discover.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.newsfeed.NewsActionListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.interact.FollowBinder
import com.quadevik.livenews.discover.databinding.FragmentTagDetailBinding
import com.quadevik.livenews.feed.delegate.NewsLeftSmallImageDelegate
import com.quadevik.livenews.feed.delegate.NewsOnlyTitleDelegate
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsLayout
import com.quadevik.livenews.feed.export.data.NewsTag
import router.buildPostcard

/**
 * A tag's page: its name and follow button, then its news paged by pulling up; pulling down
 * reloads them. Each news opens its article.
 */
class TagDetailFragment : BaseFragment<FragmentTagDetailBinding>(), NewsActionListener {

    private val viewModel: TagDetailViewModel by fragmentViewModel()

    fun getViewModel2() = viewModel

    val adapter = MultiTypeAdapter()

    /** The tag the page was opened with. */
    var tag: NewsTag? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTagDetailBinding.inflate(inflater, container, false)

    override fun initViews() {
        // getParcelable(String) is deprecated from API 33 on; the suppression keeps this
        // one-argument form.
        @Suppress("DEPRECATION")
        tag = arguments?.getParcelable("extra_tag")
        // One News class, two rows: the linker picks title-only for the ONLY_TITLE layout or a
        // missing image URL, else the small-image row.
        adapter.register(News::class).to(NewsOnlyTitleDelegate(this), NewsLeftSmallImageDelegate(this))
            .withKotlinClassLinker { _, news ->
                if (news.layout == NewsLayout.ONLY_TITLE_LAYOUT.type || news.imageUrl.isNullOrEmpty()) NewsOnlyTitleDelegate::class
                else NewsLeftSmallImageDelegate::class
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Pull-down and pull-up both go to one listener, which is given this fragment.
        binding.refreshLayout.setOnRefreshLoadMoreListener(TagDetailRefreshListener(this))
        // Shows the opened tag's name and follow state at once; invalidate later overwrites them
        // from state.newsTag.
        tag?.let {
            binding.tagNameTv.text = it.name
            // A follow change the server accepted reaches the view model as UpdateTagNewsList with
            // the new state.
            FollowBinder.bind(binding.followView, it.id, it.type, it.isFollowed,
                { followed -> viewModel.handleAction(TagDetailAction.UpdateTagNewsList(followed)) }, false)
        }
    }

    override fun loadData(force: Boolean) {
        // Without a tag no request is made, so the page stays unloaded.
        val tag = tag ?: return
        // Both requests go out on every load; force is not read.
        viewModel.handleAction(TagDetailAction.GetTagDetail(tag))
        viewModel.handleAction(TagDetailAction.GetTagNewsList(tag, true))
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        state.newsTag?.let {
            binding.tagNameTv.text = it.name
            binding.followView.setFollow(it.isFollowed)
        }
        // The whole list is swapped in and redrawn on every state change.
        adapter.items = state.newsList
        adapter.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(state.hasMore)
        // Both indicators stop once no request runs, whichever gesture started it.
        if (!state.isRequesting) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore(true)
        }
        // A load counts as done when no request runs or an error came. Requesting with no news
        // shows the loading view. Done with no news shows the empty view. Done with news and no
        // more pages shows the end footer.
        val loaded = !state.isRequesting || state.isError
        binding.loadingView.visibility = if (!loaded && state.newsList.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (loaded && state.newsList.isEmpty()) View.VISIBLE else View.GONE
        binding.footerView.visibility = if (loaded && !state.hasMore && state.newsList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onNewsClicked(news: News, position: Int) {
        // Opens the article by its news id, with "tag" as where it was opened from.
        buildPostcard("/news/detail").withString("extra_news_id", news.newsId).withString("extra_from", "tag").navigation()
    }

    /**
     * Dismissing and sharing a news do nothing on this page.
     */
    override fun onNewsDismissed(news: News) {
    }

    override fun onNewsShared(news: News, channel: String) {
    }

    override fun onTagClicked(news: News, tag: NewsTag) {
        // A tag inside a news opens that tag's own page, the route TagDetailActivity hosts.
        buildPostcard("/discover/detail").withParcelable("extra_tag", tag).navigation()
    }
}
