/*
 * Checks the long-connection push path under Robolectric against the rule's IM server on the
 * loopback address. A Facebook sign-in through the login page makes the app start the IM service
 * twice, first to connect and then to reconnect. The test runs the reconnect command itself and
 * waits for the server to see the user, a ping and a pong. A pushed message must end as a
 * notification that opens the scheme filter activity, and its id must come back as an ack.
 * Dropping all connections must schedule the reconnect alarm, and firing that alarm by hand must
 * connect the user again.
 */
package com.quadevik.livenews.push.service

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.network.ApiHosts
import app.push2.PushSettings
import app.user.session.UserStorage
import com.google.gson.JsonObject
import com.newsfeed.signin.FacebookLoginPage
import com.quadevik.livenews.R
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.login.activity.LoginActivity
import im.push.PingManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class ImPushTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("fr", "Region"))

    @Before
    fun setUp() {
        // The Facebook SDK's init provider is created before the login page needs the SDK.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        // The IM client is pointed at the test server's IM port on the loopback address.
        ApiHosts.imHost = "127.0.0.1"
        ApiHosts.imPort = start.server.imPort()
        // A window from 00:00:00 to 24:00:00 lets the push show at whatever hour the test runs.
        PushSettings().pushStartTime = "00:00:00"
        PushSettings().pushEndTime = "24:00:00"
    }

    @Test
    fun afterSignInTheServiceConnectsGetsPushesAcksThemAndReconnectsAfterADrop() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.facebook_login)!!.performClick()
        val page = shadowOf(login).nextStartedActivityForResult
        // The login page is answered with a signed-in result for "fb-im", as the Facebook page
        // would return it.
        shadowOf(login).receiveResult(page.intent, Activity.RESULT_OK, FacebookLoginPage.signedIn(page.intent, "fb-im"))
        // The nickname field appears once the sign-in has finished.
        waitFor("the sign-in", 60_000) { login.findViewById<EditText>(R.id.nickname_et) != null }
        val uid = UserStorage().uid

        // the app's start asked for a connect (nobody was signed in); the sign-in asks for a reconnect,
        // which connects with the user's session
        val started = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == IMMessageService::class.java.name }.toList()
        // Robolectric only records service starts, so the recorded intents are read in order.
        assertEquals(listOf(IMMessageService.ACTION_CONNECT, IMMessageService.ACTION_RECONNECT), started.map { it.action })
        // The service is run with the reconnect intent, flags 0 and start id 1.
        Robolectric.buildService(IMMessageService::class.java, started.last()).create().startCommand(0, 1)
        waitFor("the connection", 60_000) { uid in start.server.im().connectedUsers() }
        waitFor("a ping", 60_000) { start.server.im().pings() >= 1 }
        val pingedAt = System.currentTimeMillis()
        // A pong counts if it was received no more than a second before the ping was seen. With
        // pingedAt at 10_000, a lastReceivedAt of 9_000 passes and 8_999 does not.
        waitFor("the pong", 60_000) { PingManager.instance!!.connection.state.lastReceivedAt >= pingedAt - 1000 }

        val data = JsonObject().apply {
            addProperty("pushId", "21"); addProperty("messageType", "1"); addProperty("resourceId", "n3")
            addProperty("pushTitle", "Over the long connection")
            addProperty("deeplink", "https://app.example/news/detail?newsId=n3")
        }
        // The server returns the push's id, which is looked for among its acks below.
        val pushId = start.server.im().push(uid, data)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the notification", 60_000) {
            shadowOf(notifications).allNotifications.any { shadowOf(it).contentTitle == "Over the long connection" }
        }
        val posted = shadowOf(notifications).allNotifications.first {
            // A group summary can carry the same title, so only the notification without
            // FLAG_GROUP_SUMMARY is taken.
            shadowOf(it).contentTitle == "Over the long connection" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
        }
        // The content intent's saved intent is what a tap would start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SchemeFilterActivity::class.java.name, tap.component!!.className)
        assertEquals("n3", tap.data!!.getQueryParameter("newsId"))
        waitFor("the ack", 60_000) { pushId in start.server.im().acks() }

        // a dropped connection sets the reconnect alarm, whose broadcast connects again
        start.server.im().dropConnections()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Read anew on each call, because the alarm appears only after the drop is noticed.
        val reconnectAlarm = {
            alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.action == IMMessageService.ACTION_RECONNECT_ALARM }
        }
        waitFor("the reconnect alarm", 60_000) { reconnectAlarm() != null }
        // Robolectric does not fire alarms on its own, so the alarm's PendingIntent is sent
        // directly.
        reconnectAlarm()!!.operation!!.send()
        waitFor("the new connection", 60_000) { uid in start.server.im().connectedUsers() }
    }
}
