package com.quadevik.livenews.base.update

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.ApiHosts
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.UpgradeDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.init(app)
        MMKV.initialize(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Checks with the server (release 376, minimum 300) and returns the check's answer and the dialog it left. */
    private fun check(installed: Int): Pair<Pair<Boolean, Boolean>?, UpgradeDialog?> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UpdateManager.installedVersionCode = installed
        var answer: Pair<Boolean, Boolean>? = null
        UpdateManager.checkUpdate(activity) { ok, has -> answer = ok to has }
        val until = System.currentTimeMillis() + 30_000
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return answer to activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog?
    }

    @Test
    fun aNewerVersionShowsTheUpgradeDialogAndTheSameVersionNone() {
        val (newer, dialog) = check(310)
        assertEquals(true to true, newer)
        val view = dialog!!.requireView()
        assertEquals("LiveNews 3.7.6", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Faster feed and offline reading.", view.findViewById<TextView>(R.id.content)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cancel_tv)!!.visibility)

        val (same, none) = check(376)
        assertEquals(true to false, same)
        assertNull(none)
    }

    @Test
    fun belowTheMinimumVersionTheUpdateIsForcedAndCannotBeCancelled() {
        val (_, dialog) = check(200)
        assertEquals(View.GONE, dialog!!.requireView().findViewById<View>(R.id.cancel_tv)!!.visibility)
        assertEquals(false, dialog.isCancelable)
    }
}
