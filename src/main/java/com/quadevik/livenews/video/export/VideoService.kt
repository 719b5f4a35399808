/*
 * Declares a video service contract that hands out a video list fragment, feed and detail classes,
 * a delegate built from category config, country languages and filter, and a feed host tied to an
 * activity and callbacks. It also offers suspending loaders and a release hook.
 */
package com.quadevik.livenews.video.export

import androidx.fragment.app.FragmentActivity
import app.video.feed.VideoDelegate
import app.video.feed.VideoFeedHost
import app.video.query.VideoQuery
import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.feed.category.CategoryCallback
import com.quadevik.livenews.feed.category.CategoryConfig
import com.quadevik.livenews.feed.category.CategoryPageCallback
import com.quadevik.livenews.feed.category.CategoryFilter
import com.quadevik.livenews.base.local.location.CountryLanguagesState
import com.quadevik.livenews.feed.category.ShareChannelDelegate
import com.quadevik.livenews.video.main.VideoListFragment
import kotlin.reflect.KClass

/**
 * Extending ARouter's IProvider lets an implementation be obtained as a service through ARouter.
 */
interface VideoService : IProvider {
    fun getVideoListFragment(): VideoListFragment

    fun getFeedClass(): KClass<*>

    fun getDetailClass(): KClass<*>

    /**
     * The delegate's type argument is a star projection, so callers cannot rely on its item type.
     */
    fun createVideoDelegate(
        config: CategoryConfig,
        countries: CountryLanguagesState,
        filter: CategoryFilter,
    ): VideoDelegate<*>

    fun createFeedHost(
        activity: FragmentActivity,
        configCallback: CategoryCallback,
        pageCallback: CategoryPageCallback,
        shareDelegate: ShareChannelDelegate?,
    ): VideoFeedHost

    /**
     * The result is typed Any?, so callers must check its runtime type.
     */
    suspend fun loadVideos(query: VideoQuery): Any?

    suspend fun fetch(url: String): Any?

    fun release()
}
