/*
 * Keeps the latest tasks result in an in-memory cache and lazily builds the remote data source
 * used to fetch tasks.
 */
package com.quadevik.livenews.task.repository

import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.task.data.TasksResult

class TaskRepository {

    private var cache: TaskResultCache? = null

    private val loginService: LoginService by lazy { ServiceProvider.get() }

    fun getCachedTasks(): TasksResult? {
        if (cache == null) {
            // Built once, with the user id read at first access; later calls reuse this same
            // instance.
            cache = TaskResultCache(loginService.getUserId())
        }
        return cache?.tasksResult
    }

    fun saveTasks(result: TasksResult) {
        if (cache == null) {
            cache = TaskResultCache(loginService.getUserId())
        }
        cache?.tasksResult = result
    }

    val remoteDataSource : UserTaskRemoteDataSource by lazy { UserTaskRemoteDataSource() }
}
