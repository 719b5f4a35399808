package com.quadevik.livenews.video.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.video.feed.VideoDelegate
import app.video.feed.VideoFeedHost
import app.video.query.VideoQuery
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.local.location.CountryLanguagesState
import com.quadevik.livenews.feed.category.CategoryCallback
import com.quadevik.livenews.feed.category.CategoryConfig
import com.quadevik.livenews.feed.category.CategoryFilter
import com.quadevik.livenews.feed.category.CategoryPageCallback
import com.quadevik.livenews.feed.category.ShareChannelDelegate
import com.quadevik.livenews.video.export.VideoService
import com.quadevik.livenews.video.main.VideoListFragment

/** The video module's service: the Video tab's page, found by TabRegistry through the router. */
@Route(path = "/video/service")
class VideoServiceImpl : VideoService {

    override fun init(context: Context) {
    }

    override fun getVideoListFragment() = VideoListFragment()

    override fun getFeedClass() = VideoListFragment::class

    override fun getDetailClass() = VideoListFragment::class

    override fun createVideoDelegate(
        config: CategoryConfig,
        countries: CountryLanguagesState,
        filter: CategoryFilter,
    ): VideoDelegate = object : VideoDelegate {}

    override fun createFeedHost(
        activity: FragmentActivity,
        configCallback: CategoryCallback,
        pageCallback: CategoryPageCallback,
        shareDelegate: ShareChannelDelegate?,
    ): VideoFeedHost = object : VideoFeedHost {}

    override suspend fun loadVideos(query: VideoQuery): Any? = null

    override suspend fun fetch(url: String): Any? = null

    override fun release() {
    }
}
