/*
 * Robolectric tests of the message inbox, run against the test server that the TestApp rule
 * starts. Each test signs a user in through the app's own login API and saves the session, so the
 * screens load as that user. It then calls the server over plain HTTP with session cookies, acting
 * as that user and as a second reader who replies and likes, to create the inbox's content. Last
 * it opens MessageActivity and polls its tab fragments' lists and MvRx state until the expected
 * rows appear.
 */
package com.quadevik.livenews.user.message

import android.os.Looper
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import api.LoginRepository
import app.common.LazyValueFactory
import app.db.LanguageDatabase
import app.prefs.AppPrefs
import app.network.Result2
import app.user.session.UserSession
import com.airbnb.mvrx.withState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import com.quadevik.livenews.R
import com.quadevik.livenews.base.db.LiveNewsPrivateDatabase
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.ui.tab.CommonTabLayout
import com.quadevik.livenews.discover.main.tap
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUiAutomation
import com.quadevik.livenews.user.message.fragment.MessageLikeFragment
import com.quadevik.livenews.user.message.fragment.MessageNotificationFragment
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.ThirdLoginRequest
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.waitFor

@RunWith(RobolectricTestRunner::class)
class MessageInboxTest {

    /**
     * The Robolectric application, used for system services and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The rule's region is Belgium; the second and third tests set their own countries before they
     * sign in.
     */
    @get:Rule val start = TestApp(region("be", "Belgium"))
    /**
     * Read as loginApi(), a call that gives the LoginRepository service; only its login is saved
     * into UserSession, while call() below keeps its cookies to itself.
     */
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    /**
     * Only rows currently attached as children are read, not every adapter item, and only each
     * row's direct TextView children, so text nested deeper is missed; a row that is not a
     * ViewGroup throws ClassCastException.
     */
    private fun texts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { i ->
        val row = list.getChildAt(i) as android.view.ViewGroup
        (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }
    }

    /** A call to the server as another client would make it, with the session [sid]; answers the envelope's data and the new session cookie. */
    private fun call(path: String, body: String, sid: String = ""): Pair<JsonObject, String> {
        // The paths passed here have no leading slash, so the base URL has to end with one for the
        // two to join.
        val http = URL(start.server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // An empty sid sends no cookie; the login calls pass none and take the cookie from the
        // answer.
        if (sid.isNotEmpty()) http.setRequestProperty("Cookie", sid)
        // use closes the body stream before the response is read; reading inputStream on an error
        // status throws IOException, failing the test.
        http.outputStream.use { it.write(body.toByteArray()) }
        val envelope = JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
        // Only the name=value part before the first ";" is kept, so it can be sent back as a
        // Cookie header; no Set-Cookie header gives "".
        val cookie = http.getHeaderField("Set-Cookie")?.substringBefore(";").orEmpty()
        // A data that is JSON null or not an object becomes an empty JsonObject, so callers that
        // only want the cookie still get a pair.
        return (envelope.get("data").takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()) to cookie
    }

    /**
     * single() requires exactly one fragment at the activity level; the tab is searched among its
     * child fragments and is null until it exists, which the waitFor lambdas tolerate.
     */
    private fun <T> inTab(inbox: FragmentActivity, tab: Class<T>): T? =
        inbox.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance(tab).firstOrNull()

    /**
     * Null while the fragment is null or its view has not been created.
     */
    private fun rows(fragment: Fragment?): RecyclerView? = fragment?.view?.findViewById(R.id.list)

    @Test
    fun theInboxListsTheServersMessagesRepliesAndLikesAndTheUnreadCountDropsAfterReading() {
        // The cast fails if the login did not succeed, and data!! fails if the answer has no data.
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "inbox-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        // the user comments an article; another reader replies to the comment and likes it
        val userSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-user"}""").second
        // The new comment's id is passed as comment_id below, which makes those comments replies
        // to it.
        val comment = call("v1/comment/comment", """{"news_id":"n101","content":"Good read"}""", userSid).first.getAsJsonObject("comment")
        val commentId = comment.get("comment_id").asLong
        val friendSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-friend"}""").second
        call("v1/comment/comment", """{"news_id":"n101","content":"I agree","comment_id":$commentId}""", friendSid)
        call("v1/comment/likecomment", """{"news_id":"n101","comment_id":$commentId}""", friendSid)

        // Whatever fragment LazyValueFactory(1) yields is added to a bare activity with commitNow,
        // so its view exists at once and R.id.me_message can be read.
        val me = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        me.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        // The count of 4 matches what the inbox lists below: two notices, one reply and one like.
        waitFor { me.findViewById<TextView>(R.id.me_message)!!.text.toString() == me.getString(R.string.me_message_unread, 4) }
        assertEquals(me.getString(R.string.me_message_unread, 4), me.findViewById<TextView>(R.id.me_message)!!.text.toString())

        val inbox = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // Each notice row holds its title and body in one TextView, separated by a newline, as the
        // strings below show.
        waitFor { rows(inTab(inbox, MessageNotificationFragment::class.java))?.childCount == 2 }
        val notices = texts(rows(inTab(inbox, MessageNotificationFragment::class.java))!!)
        assertTrue(notices.toString(), notices.contains("Welcome to LiveNews\nRead, watch and earn coins every day."))
        assertTrue(notices.toString(), notices.contains("Breaking news\nRead today's top story."))
        waitFor { rows(inTab(inbox, MessageReplyFragment::class.java))?.childCount == 1 }
        assertTrue(texts(rows(inTab(inbox, MessageReplyFragment::class.java))!!).contains("I agree"))
        waitFor { rows(inTab(inbox, MessageLikeFragment::class.java))?.childCount == 1 }
        assertTrue(texts(rows(inTab(inbox, MessageLikeFragment::class.java))!!).any { it.endsWith("liked your comment\nGood read") })
        // Once all three tabs have loaded, fetchUnreadCount answers 0.
        assertEquals(0, runBlocking { fetchUnreadCount() })

        // the reply is liked back from the reply tab
        val replies = inTab(inbox, MessageReplyFragment::class.java)!!
        // Clicks the like icon of the first, and only, reply row.
        rows(replies)!!.getChildAt(0)!!.findViewById<android.view.View>(R.id.like_iv)!!.performClick()
        // single() also checks that the reply tab's state holds exactly one message.
        waitFor { withState(replies.viewModel) { it.messages.single().isLike } == true }
        assertEquals(true, withState(replies.viewModel) { it.messages.single().isLike })
    }

    @Test
    fun aReplyFromTheReplyTabIsRefusedOver500CharactersAndAShortOneIsSent() {
        // a country of its own: the app keeps one HTTP client (and cookie store) per country
        AppPrefs().countryLangConfig = region("nl", "Netherlands")
        // Both the stored preference and AppLocalConfigManager's current value are set before the
        // login, so that login and the screens use the Netherlands settings.
        AppLocalConfigManager.currentCountryLang = region("nl", "Netherlands")
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "inbox-replier", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        val userSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-replier"}""").second
        val commentId = call("v1/comment/comment", """{"news_id":"n101","content":"Nice"}""", userSid).first.getAsJsonObject("comment").get("comment_id").asLong
        val friendSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-replier-friend"}""").second
        call("v1/comment/comment", """{"news_id":"n101","content":"Why?","comment_id":$commentId}""", friendSid)
        // the replies the friend got, by the server
        fun repliesToFriend() = call("v1/messaging/listsv3", """{"offset":0}""", friendSid).first.getAsJsonArray("lists")
            .map { it.asJsonObject }.filter { it.get("type").asInt == 2 }.map { it.get("replyComment").asString }

        val inbox = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // Tab index 1 is the reply tab, as the MessageReplyFragment lookup below confirms; idling
        // a second lets the tab switch settle.
        tap(inbox.findViewById<CommonTabLayout>(R.id.tab_layout)!!.tabLayout.getTabAt(1)!!.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val replies = inTab(inbox, MessageReplyFragment::class.java)!!
        waitFor("the reply") { rows(replies)?.childCount == 1 }
        // Tapping the row's reply button opens the input; the idle below lets focus and the soft
        // keyboard take effect before the check.
        tap(rows(replies)!!.getChildAt(0)!!.findViewById(R.id.reply_btn_ll)!!)
        val input = replies.requireView().findViewById<EditText>(R.id.input)!!
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.hasFocus() && shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // 600 characters is over the 500-character limit named in the test.
        input.setText("a".repeat(600))
        tap(replies.requireView().findViewById(R.id.send)!!)
        assertEquals(app.getString(R.string.news_comment_content_exceeds_limit), ShadowToast.getTextOfLatestToast())
        // The refused reply never reached the server: the friend has no replies there.
        assertEquals(emptyList<String>(), repliesToFriend())

        input.setText("Because")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(replies.requireView().findViewById(R.id.send)!!)
        waitFor("the reply sent") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.common_success) }
        // Exactly one reply reached the server, the short one.
        assertEquals(listOf("Because"), repliesToFriend())
    }

    @Test
    fun aFullPageOfRepliesTurnsOnLoadMoreAndTheNextPageIsAppended() {
        // Like the Netherlands test, this one sets both country values before signing in.
        AppPrefs().countryLangConfig = region("lu", "Luxembourg")
        AppLocalConfigManager.currentCountryLang = region("lu", "Luxembourg")
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "inbox-pager", "")) }
        // The user is kept for its uid, which names the private database.
        val user = (login as Result2.Success).value.data!!.userInfo
        UserSession().saveUserInfo(user)
        // the user's own database, as sign-in opens it: the guest's one, which the other tests read, gets none of these
        val guest = LanguageDatabase.instance
        // The app's database is swapped for one named with this user's uid; the guest instance
        // saved above is put back in finally.
        LanguageDatabase.db = Room.databaseBuilder(app, LiveNewsPrivateDatabase::class.java, "livenews_user_v20_${user.uid}").build()
        // The finally block restores the guest database even when an assertion fails, so later
        // tests do not read this user's data.
        try {
            val userSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-pager"}""").second
            val commentId = call("v1/comment/comment", """{"news_id":"n101","content":"Long thread"}""", userSid).first.getAsJsonObject("comment").get("comment_id").asLong
            val friendSid = call("v1/user/thirdlogin", """{"platform":"google","third_token":"inbox-pager-friend"}""").second
            (1..11).forEach {
                // Eleven replies, "Reply 1" to "Reply 11", one more than the ten-item page the
                // test waits for.
                call("v1/comment/comment", """{"news_id":"n101","content":"Reply $it","comment_id":$commentId}""", friendSid)
                // The short pause keeps the posts apart in time, so newest first is exactly the
                // reverse of posting order.
                Thread.sleep(2)
            }

            val inbox = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
            tap(inbox.findViewById<CommonTabLayout>(R.id.tab_layout)!!.tabLayout.getTabAt(1)!!.view)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val replies = inTab(inbox, MessageReplyFragment::class.java)!!
            // Reads the reply texts from the tab's view-model state, not from the views.
            val shown = { withState(replies.viewModel) { state -> state.messages.map { it.replyComment } } }
            // a full page of ten, newest first; the eleventh comes with loading more
            waitFor("the first page") { shown() == (11 downTo 2).map { "Reply $it" } && rows(replies)?.adapter?.itemCount == 10 }
            // at the end of the list a finger pulls it up
            val list = rows(replies)!!.apply { scrollToPosition(9) }
            // Idling lets the scroll to the last row of the page lay out before the list's
            // position is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The list's top-left corner on screen; the injected touches are placed relative to
            // it.
            val at = IntArray(2).also { list.getLocationOnScreen(it) }
            // An upward drag through the list's middle, from 80% to 40% of its height, ending with
            // the finger lifted.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0.8f, MotionEvent.ACTION_MOVE to 0.6f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_UP to 0.4f))
                // ShadowUiAutomation sends each event through the window as a finger would, rather
                // than straight to one view.
                ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(0, 0, action, at[0] + list.width / 2f, at[1] + list.height * y, 0))
            // The second page adds the one remaining reply, bringing the list to 11.
            waitFor("the second page", step = Duration.ofMillis(20)) { shown().size == 11 }
            // The older reply is appended at the end, keeping newest first overall.
            assertEquals((11 downTo 1).map { "Reply $it" }, shown())
        } finally {
            // Restores the guest database for later tests.
            LanguageDatabase.db = guest
        }
    }
}
