/*
 * Holds one app-wide event logger, which is created from the application context the first time
 * logger is read.
 */
package app.analytics

import com.facebook.appevents.AppEventsLogger
import com.fenmero.framework.frame.utils.AppUtils

/**
 * Facebook 事件日志实例，首次使用时创建
 */
object AnalyticsHolder {

    val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(AppUtils.getContext()) }

}
