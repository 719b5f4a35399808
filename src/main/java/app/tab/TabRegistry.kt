/*
 * Holds module service instances, fetched when the object is first accessed, and the bottom-tab
 * definitions that use them. Each tab's createFragment is a code-keyed factory callback, so
 * fragments are built only when that callback is invoked. Two fixed tab lists are built in init,
 * and tabs() picks one of them on each call. ready is a volatile flag that other threads can read
 * through isReady().
 */
package app.tab

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0 as ActionCallback
import app.common.LazyValueFactory
import app.dispatch.LogUtils
import com.quadevik.livenews.R
import com.quadevik.livenews.discover.DiscoverService
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.main.tab.ETab
import com.quadevik.livenews.task.export.TaskService
import com.quadevik.livenews.user.export.UserService
import com.quadevik.livenews.video.export.VideoService

/**
 * 模块间服务与底部 Tab 配置的集中管理
 */
internal object TabRegistry {
    /**
     * Every lookup and cast runs eagerly during object initialization, so a missing or mismatched
     * provider fails on first access to TabRegistry.
     */
    val userService = LogUtils.getProvider(UserService::class.java, "navigation(...)") as UserService

    val feedService = LogUtils.getProvider(FeedService::class.java, "navigation(...)") as FeedService

    val videoService = LogUtils.getProvider(VideoService::class.java, "navigation(...)") as VideoService

    val taskService = LogUtils.getProvider(TaskService::class.java, "navigation(...)") as TaskService

    val discoverService = LogUtils.getProvider(DiscoverService::class.java, "navigation(...)") as DiscoverService

    /**
     * This is declared before init because property initializers and init run in source order, and
     * init reads homeTab when building both lists.
     */
    val homeTab = Tab(
        type = ETab.MAIN,
        icon = R.drawable.tab_main_selector,
        name = "Home",
        displayName = com.quadevik.livenews.base.R.string.tab_item_home,
        createFragment = TabLazyFactory(0) as ActionCallback<Fragment>,
        index = 0
    )

    /**
     * Both lists are vals assigned exactly once in init.
     */
    val tabsWithVideo: List<Tab>

    val tabsWithoutVideo: List<Tab>

    /** Set once the main screen has built its pages from these tabs; the splash may end then. */
    @Volatile
    var ready = false

    fun isReady() = ready

    /**
     * The index values are fixed per tab. In tabsWithoutVideo the tabs keep indexes 0, 2 and 3, so
     * index does not match list position there.
     */
    init {
        val videoTab = Tab(
            type = ETab.VIDEO,
            icon = R.drawable.tab_video_selector,
            name = "Video",
            displayName = com.quadevik.livenews.base.R.string.tab_item_video,
            createFragment = TabFragmentFactory(0) as ActionCallback<Fragment>,
            index = 1
        )
        // TabActionFactory(0) builds this fragment through discoverService.
        val discoverTab = Tab(
            type = ETab.DISCOVER,
            icon = R.drawable.tab_discover_selector,
            name = "Discover",
            displayName = com.quadevik.livenews.base.R.string.tab_item_discover,
            createFragment = TabActionFactory(0) as ActionCallback<Fragment>,
            index = 2
        )
        val meTab = Tab(
            type = ETab.ME,
            icon = R.drawable.tab_me_selector,
            name = "Me",
            displayName = com.quadevik.livenews.base.R.string.tab_item_me,
            createFragment = LazyValueFactory(1) as ActionCallback<Fragment>,
            index = 3
        )
        tabsWithVideo = listOf(homeTab, videoTab, discoverTab, meTab)
        // Same order as above, with only the video tab removed.
        tabsWithoutVideo = listOf(homeTab, discoverTab, meTab)
    }

    /**
     * The list is chosen on every call, so the result follows app.region.RegionRules.isRegionAllowed() at that moment.
     */
    fun tabs(): List<Tab> = if (!app.region.RegionRules.isRegionAllowed()) tabsWithoutVideo else tabsWithVideo
}
