package com.quadevik.livenews.user.message

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.LoginRepository
import app.common.LazyValueFactory
import app.network.ApiHosts
import app.network.Result2
import app.prefs.AppPrefs
import app.user.session.UserSession
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.user.message.fragment.MessageNotificationFragment
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment
import com.tencent.mmkv.MMKV
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest

@RunWith(RobolectricTestRunner::class)
class MessageInboxTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        Mavericks.initialize(debugMode = false)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        val region = CountryLangEntity("en", "be", "Belgium", "Belgium - English", true)
        AppPrefs().countryLangConfig = region
        AppLocalConfigManager.currentCountryLang = region
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { i ->
        val row = list.getChildAt(i) as android.view.ViewGroup
        (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }
    }

    @Test
    fun theInboxListsTheServersMessagesAndTheUnreadCountDropsAfterReading() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "inbox-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        val me = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        me.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        waitFor { me.findViewById<TextView>(R.id.me_message)!!.text.toString() == me.getString(R.string.me_message_unread, 4) }
        assertEquals(me.getString(R.string.me_message_unread, 4), me.findViewById<TextView>(R.id.me_message)!!.text.toString())

        val inbox = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val notifications = { inbox.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<MessageNotificationFragment>().firstOrNull() }
        waitFor { notifications()?.view?.findViewById<RecyclerView>(R.id.list)?.childCount == 2 }
        val shown = texts(notifications()!!.requireView().findViewById<RecyclerView>(R.id.list)!!)
        assertTrue(shown.toString(), shown.contains("Welcome to LiveNews\nRead, watch and earn coins every day."))
        assertTrue(shown.toString(), shown.contains("Breaking news\nRead today's top story."))
        val replies = { inbox.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<MessageReplyFragment>().firstOrNull() }
        waitFor { replies()?.view?.findViewById<RecyclerView>(R.id.list)?.childCount == 1 }
        assertTrue(texts(replies()!!.requireView().findViewById<RecyclerView>(R.id.list)!!).contains("I agree, I was there on Sunday!"))

        assertEquals(0, runBlocking { fetchUnreadCount() })
    }
}
