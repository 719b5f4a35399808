/*
 * Registered under "/video/service" so the router can find it. It hands out VideoListFragment as
 * the tab page and as the feed and detail class. The video delegate it builds ignores every player
 * callback, and the feed host it builds adds nothing to the interface's own members. loadVideos
 * and fetch return null for any argument.
 */
package com.quadevik.livenews.video.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.quadevik.livenews.video.export.data.Video
import viewholder.BindingViewHolder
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

    /**
     * Builds a new fragment on each call; the caller hosts it.
     */
    override fun getVideoListFragment() = VideoListFragment()

    override fun getFeedClass() = VideoListFragment::class

    override fun getDetailClass() = VideoListFragment::class

    /**
     * Neither config, countries nor filter is read, and the returned delegate accepts holders of
     * any ViewBinding type.
     */
    override fun createVideoDelegate(
        config: CategoryConfig,
        countries: CountryLanguagesState,
        filter: CategoryFilter,
    ): VideoDelegate<*> = object : VideoDelegate<ViewBinding> {
        // no row of the feed plays inline yet: its players' events go nowhere
        override fun onPlaybackEnded(player: ExoPlayer, holder: BindingViewHolder<ViewBinding>) = Unit
        override fun onPlaybackStarted(player: ExoPlayer, holder: BindingViewHolder<ViewBinding>) = Unit
        override fun onPlayWhenReadyChanged(exoPlayer: ExoPlayer, holder: BindingViewHolder<ViewBinding>, playWhenReady: Boolean) = Unit
        override fun onPlaybackProgress(currentDuration: Long, video: Video, player: ExoPlayer, holder: BindingViewHolder<ViewBinding>) = Unit
        override fun onPlayerPaused(player: ExoPlayer, holder: BindingViewHolder<ViewBinding>) = Unit
    }

    /**
     * None of the arguments is read; the host has only VideoFeedHost's own members.
     */
    override fun createFeedHost(
        activity: FragmentActivity,
        configCallback: CategoryCallback,
        pageCallback: CategoryPageCallback,
        shareDelegate: ShareChannelDelegate?,
    ): VideoFeedHost = object : VideoFeedHost {}

    /**
     * Returns null for every query.
     */
    override suspend fun loadVideos(query: VideoQuery): Any? = null

    override suspend fun fetch(url: String): Any? = null

    override fun release() {
    }
}
