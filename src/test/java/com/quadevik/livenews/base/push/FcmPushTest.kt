/*
 * Feeds data-only FCM messages straight into the app's messaging service and checks what the
 * NotificationManager shadow records. receive calls onMessageReceived on a separate thread and
 * joins it, so the assertions run only after the message is handled. Each test first writes the
 * push window into PushSettings, because whether a message is shown depends on the current time
 * falling inside that window.
 */
package com.quadevik.livenews.base.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.push2.PushSettings
import com.google.firebase.messaging.RemoteMessage
import com.quadevik.livenews.base.push.fcm.LiveNewsFirebaseMessagingService
import com.quadevik.livenews.base.router.SchemeFilterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FcmPushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun receive(vararg data: Pair<String, String>) {
        // setupService creates a new service instance and runs its onCreate for each message, so
        // no state carries over from one message to the next.
        val service = Robolectric.setupService(LiveNewsFirebaseMessagingService::class.java)
        // FCM hands messages to the service on a worker thread
        thread { service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build()) }.join()
    }

    @Test
    fun aDataMessageBecomesANotificationWhoseTapOpensTheArticlesLink() {
        // pushes may come all day (the default window starts at 06:00, and tests run at any hour)
        PushSettings().pushStartTime = "00:00:00"
        // resourceId and the deeplink's newsId name the same article; the assertions below read
        // the tap target from the deeplink.
        receive(
            "pushId" to "11", "messageType" to "1", "resourceId" to "n3", "pushTitle" to "Storm warning",
            "pushContent" to "Heavy rain tonight", "deeplink" to "https://app.example/news/detail?newsId=n3",
        )

        // first() throws if nothing matches, so a message that posted no titled notification fails
        // here. The flag test skips the group summary whatever order the two were posted in.
        val posted = shadowOf(notifications).allNotifications.first {
            // the group summary has the same title and no tap action; the order of the two is not fixed
            shadowOf(it).contentTitle == "Storm warning" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
        }
        // savedIntent is the intent wrapped by the content PendingIntent. The tap goes through
        // SchemeFilterActivity with the link's path and its newsId query kept as data.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SchemeFilterActivity::class.java.name, tap.component!!.className)
        assertEquals("/news/detail", tap.data!!.path)
        assertEquals("n3", tap.data!!.getQueryParameter("newsId"))
    }

    @Test
    fun aMessageOutsideTodaysPushWindowShowsNothing() {
        PushSettings().pushStartTime = "00:00:00"
        // The window ends one second after midnight, so at nearly any hour the test runs, the
        // message falls outside it and no notification, not even a group summary, may be posted.
        PushSettings().pushEndTime = "00:00:01"

        receive("pushId" to "12", "messageType" to "1", "resourceId" to "n4", "pushTitle" to "Late news")

        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
