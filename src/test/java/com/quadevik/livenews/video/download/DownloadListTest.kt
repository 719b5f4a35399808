package com.quadevik.livenews.video.download

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.db.LanguageDatabase
import app.network.ApiHosts
import app.network.Result2
import app.news.video.VideoApi
import app.news.video.VideoDetailRequest
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.core.cause.EndCause
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.DownloadHelper
import com.quadevik.livenews.base.DownloadListener
import com.quadevik.livenews.base.DownloadStatus
import http.HttpServiceDelegate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads screen ("/video/download") over a download made by DownloadHelper. */
@RunWith(RobolectricTestRunner::class)
class DownloadListTest {

    private lateinit var server: NewsServer
    private val videoApi by HttpServiceDelegate(VideoApi::class.java)

    @Before
    fun setUp() {
        Mavericks.initialize(debugMode = false)
        // as the device does for the provider that the manifest declares
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    private fun stored() = runBlocking(Dispatchers.IO) { LanguageDatabase.downloadVideoDao().findVideo("v102") }

    @Test
    fun aFinishedDownloadIsListedWhenTheScreenOpensAndCanBeDeleted() {
        val video = runBlocking { (videoApi().videoDetail(VideoDetailRequest("v102")) as Result2.Success).value.data!!.video }
        DownloadHelper.startVideoDownloadTask(object : DownloadListener {
            override fun onTaskStart(task: DownloadTask) = Unit
            override fun onTaskResumeFailed(task: DownloadTask) = Unit
            override fun onTaskRetry(task: DownloadTask) = Unit
            override fun onTaskConnected(task: DownloadTask) = Unit
            override fun onTaskEnd(task: DownloadTask, cause: EndCause) = Unit
        }, video)
        waitFor("the finished download") { stored()?.status == DownloadStatus.End.status }
        val file = File(Uri.parse(stored()!!.storeUri).path!!)
        assertEquals(140 * 1024L, file.length())

        ARouter.getInstance().build("/video/download").navigation()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DownloadListFragment>().single()
        val root = screen.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 2000)
        waitFor("the download in the list") {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 2000)
            texts(root).contains("Both world records from the speed skating meet.")
        }
        assertTrue(texts(root).contains("140.0 KB"))

        root.findViewById<View>(com.quadevik.livenews.video.R.id.delete_btn_cl)!!.performClick()
        waitFor("the deleted download") { stored() == null }
        assertFalse(file.exists())
    }
}
