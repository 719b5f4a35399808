package com.quadevik.livenews.task.welfare.notification

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity
import com.quadevik.livenews.feed.notification.NotificationListFragment

/** Hosts the read-notifications task, "/task/readNotification". */
@Route(path = "/task/readNotification")
class ReadNotificationActivity : FragmentHostActivity(NotificationListFragment::class.java)
