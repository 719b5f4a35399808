package com.quadevik.livenews.task.repository

import app.mmkv.MMKVObjectDelegate
import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.quadevik.livenews.task.data.TasksResult

/** The last task list of user [userId] (0: signed out), kept across restarts in a store of its own. */
class TaskResultCache(userId: Long) : MMKVOwner("task_cache_$userId") {
    var tasksResult: TasksResult? by MMKVObjectDelegate(TasksResult::class.java)
}
