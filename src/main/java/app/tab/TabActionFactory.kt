/*
 * Wraps an integer code in a no-argument callback whose invoke either returns an object or starts
 * a navigation. Code 0 builds the discover fragment, and codes 1 and 2 navigate and return Unit.
 * Code 3 looks up TaskService, 4 builds an AdsProvider and 5 returns a cache subdirectory path or
 * null. Any other code returns a coroutine dispatcher backed by the work executor.
 */
package app.tab

import kotlin.jvm.functions.Function0 as ActionCallback
import app.dispatch.RouteNavigator
import app.settings2.AdsProvider
import app.storage.CacheDirs
import app.thread2.MainThread
import com.quadevik.livenews.task.export.TaskService
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.File
import java.util.concurrent.ExecutorService

class TabActionFactory(val type: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> TabRegistry.discoverService.createDiscoverFragment()

            1 -> {
                RouteNavigator.navigate("/news/offline/main")
                Unit
            }

            2 -> {
                ARouter.getInstance()
                // Opens the main activity with tab_index set to 1.
                ARouter.getInstance().build("/main/activity").withInt("tab_index", 1).navigation()
                Unit
            }

            3 -> ARouter.getInstance().navigation(TaskService::class.java) as TaskService

            4 -> AdsProvider()

            5 -> {
                // With root "/c" the result is "/c/bubble_lottie/"; a null or empty root leaves
                // the relative path "bubble_lottie/".
                val root = CacheDirs.rootPath()
                val builder = StringBuilder()
                if (!root.isNullOrEmpty()) {
                    builder.append(root)
                    builder.append(File.separator)
                }
                val path = builder.append("bubble_lottie").append(File.separator).toString()
                // Only hand out the directory when it exists or could be created
                if (!CacheDirs.ensureDir(File(path))) null else path
            }

            else -> {
                // Each invoke wraps the shared executor in a new dispatcher object.
                val service: ExecutorService = MainThread.workExecutor.value
                service.asCoroutineDispatcher()
            }
        }
    }
}
