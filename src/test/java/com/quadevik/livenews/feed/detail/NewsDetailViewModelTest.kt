package com.quadevik.livenews.feed.detail

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.network.ApiHosts
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class NewsDetailViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        ARouter.init(app)
        Mavericks.initialize(debugMode = false)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        AppPrefs().countryLangConfig = CountryLangEntity("en", "US", "United States", "United States - English", true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun NewsDetailViewModel.awaitUntil(done: (CommonDetailState) -> Boolean): CommonDetailState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = runBlocking { awaitState() }
            if (done(state)) return state
            Thread.sleep(10)
        }
        fail("the state never got there")
        throw AssertionError()
    }

    private fun openNews(id: String) = NewsDetailViewModel(CommonDetailState()).apply {
        handleAction(CommonActions.GetNewsDetailData(id))
    }

    @Test
    fun openingANewsLoadsItsTitleContentRelatedNewsAndTags() {
        val state = openNews("n103").awaitUntil { it.content.isNotEmpty() && it.tags.isNotEmpty() }

        assertEquals("New smartphones bring on-device AI assistants", state.newsDetail!!.news.title)
        assertTrue(state.content, state.content.contains("<h1>New smartphones bring on-device AI assistants</h1>"))
        assertTrue(state.relatedNews.isNotEmpty() && state.relatedNews.none { it.newsId == "n103" })
    }

    @Test
    fun anUnknownNewsMarksTheLoadFailed() {
        assertTrue(openNews("nope").awaitUntil { it.isLoadFailed }.newsDetail == null)
    }

    /** The news as a new opening reads it, once the server shows [expected] likes. */
    private fun reopenedWith(id: String, expected: Int): CommonDetailState {
        repeat(50) {
            val state = openNews(id).awaitUntil { it.newsDetail != null }
            if (state.likeCount == expected) return state
        }
        fail("the server never showed $expected likes")
        throw AssertionError()
    }

    @Test
    fun aLikeIsKeptOnTheServerAndTakingItBackLowersTheCount() {
        val viewModel = openNews("n104")
        val before = viewModel.awaitUntil { it.newsDetail != null }.likeCount

        viewModel.handleAction(CommonActions.UpdateValue(true))
        assertEquals(before + 1, viewModel.awaitUntil { it.isLike }.likeCount)
        assertTrue(reopenedWith("n104", before + 1).isLike)

        viewModel.handleAction(CommonActions.UpdateValue(false))
        viewModel.awaitUntil { !it.isLike }
        assertTrue(!reopenedWith("n104", before).isLike)
    }

    @Test
    fun readAloudSpeaksTheGivenText() {
        val viewModel = NewsDetailViewModel(CommonDetailState())
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.handleAction(CommonActions.Speak("Record turnout in the primaries."))

        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        assertEquals("Record turnout in the primaries.", shadowOf(tts).lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).queueMode)
    }
}
