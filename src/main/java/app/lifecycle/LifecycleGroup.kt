/*
 * Runs a fixed list of startup jobs one after another for the Application, passing the shared
 * context to every job except two that take none.
 */
package app.lifecycle

import android.app.Application
import tasks.Job

/**
 * 应用生命周期组件组
 * 依次执行所有生命周期相关初始化任务
 */
class LifecycleGroup(val context: Application) : Job {
    
    /**
     * Built on the first run(). The list order is the execution order. Nothing here catches
     * errors, so a job that throws stops the jobs after it.
     */
    private val components by lazy {
        listOf(
            ProcessCrashCleanJob(context),
            LoggerInitJob(context),
            NetScanJob(context),
            ModuleLifecycleJob(context),
            UncaughtExceptionJob(),
            ContentProviderJob(context),
            RemoteConfigJob(context),
            RemoteConfigPrepareJob(context),
            NoAdsJob(context),
            UserGuideABJob(context),
            AppsFlyerJob(context),
            FlySnakeDecisionJob()
        )
    }
    
    override fun run() {
        components.forEach { it.run() }
    }
}
