/*
 * Maps an integer code to a lazily produced object: the home fragment, a new MultiTypeAdapter, the
 * UserService, a startup instance or a storage directory path. Any other code gives a coroutine
 * dispatcher backed by the default executor. Codes 2 and 4 both return the same routed UserService
 * lookup.
 */
package app.tab

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.functions.Function0 as ActionCallback
import app.storage.CacheDirs
import app.thread2.MainThread
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.startup.app.SyncInitXLifeStartup
import com.quadevik.livenews.user.export.UserService
import kotlinx.coroutines.asCoroutineDispatcher
import com.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.ExecutorService

class TabLazyFactory(val type: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> TabRegistry.feedService.createHomeFragment()

            1 -> MultiTypeAdapter()

            2 -> ARouter.getInstance().navigation(UserService::class.java) as UserService

            3 -> SyncInitXLifeStartup.create()

            4 -> ARouter.getInstance().navigation(UserService::class.java) as UserService

            5 -> {
                // Prefer the app's external files directory, fall back to the cache root
                if (CacheDirs.isExternalStorageMounted()) {
                    // A null external files directory also falls back to the cache root.
                    AppUtils.getContext().getExternalFilesDir(null)?.absolutePath ?: CacheDirs.rootPath()
                } else {
                    CacheDirs.rootPath()
                }
            }

            else -> {
                // This branch uses the default executor, where TabActionFactory's fallback uses
                // the work executor.
                val service: ExecutorService = MainThread.defaultExecutor.value
                service.asCoroutineDispatcher()
            }
        }
    }
}
