/*
 * Opens the share dialogs in a bare FragmentActivity and checks what leaves the app as a started
 * activity. The bottom share dialog is configured by Bundle arguments; its fifth item must start a
 * plain-text ACTION_SEND that is bound to no package. The news share dialog is configured through
 * its properties. Tapping a channel whose app is absent must start nothing and must report the
 * failure for that channel through the callback. AppUtils.init runs before each test.
 */
package com.quadevik.livenews.base.share

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.dialog.BottomShareDialog
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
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
class ShareDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lazy delays building the activity until its first use in a test body, which comes after
     * setUp has run AppUtils.init.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() = AppUtils.init(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The next activity start recorded by the activity's shadow, or null when nothing was started.
     */
    private fun sharedIntent(): Intent? = shadowOf(activity).nextStartedActivityForResult?.intent

    @Test
    fun theSystemItemOfTheShareListHandsTheNewsTitleAndLinkToTheShareSheet() {
        val dialog = BottomShareDialog().apply {
            arguments = bundleOf(
                "extra_share_text" to "Markets rally",
                "extra_share_deeplink" to "https://news.example/n1",
                "extra_share_source" to ShareLinkSource.NewsShare.source,
                "extra_share_is_deeplink" to true,
            )
        }
        dialog.show(activity.supportFragmentManager)
        idle()
        // The list is measured and laid out by hand, so holders exist for
        // findViewHolderForAdapterPosition. The raw ints 1080 and 1920 act as measure specs whose
        // mode bits are zero, that is, UNSPECIFIED with those sizes.
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.rv_items)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        // FB, WhatsApp, Messenger, copy link, system: the last one opens the share sheet
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()

        // The `!!` fails the test if the click started no activity.
        val intent = sharedIntent()!!
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // No package is set, so the system decides which apps are offered instead of one fixed
        // app.
        assertNull(intent.`package`)
        // Pins the text format: the title, a blank line, then "Click: " followed by the link.
        assertEquals("Markets rally\n\nClick: https://news.example/n1", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewsShareToAChannelWhoseAppIsMissingOpensNothingAndFailsTheShare() {
        // Collects the channel of every onShareFailed call, so the assertion can check both the
        // number of failures and which channel failed.
        val failed = mutableListOf<Any?>()
        val dialog = ShareNormalNewsDialog().apply {
            shareTitle = "Markets rally"
            shareUrl = "https://news.example/n1"
            shareCallback = object : callback.ShareCallback {
                override fun onShareStart() = Unit
                override fun onShareSuccess(channel: com.quadevik.livenews.base.share.data.ShareChannel, resultCode: Int) = Unit
                override fun onShareComplete(channel: com.quadevik.livenews.base.share.data.ShareChannel?) = Unit
                override fun onShareFailed(channel: com.quadevik.livenews.base.share.data.ShareChannel?) { failed += channel }
            }
        }
        dialog.show(activity.supportFragmentManager)
        idle()

        // message_ll is the entry whose failure is reported as MESSENGER, as the assertion below
        // expects.
        dialog.requireView().requireViewById<android.view.View>(R.id.message_ll).performClick()
        idle()

        // Messenger is not installed: no intent leaves the app, and the caller hears that the share failed
        assertNull(sharedIntent())
        // Exactly one failure must be reported, and it must be for MESSENGER.
        assertEquals(listOf(com.quadevik.livenews.base.share.data.ShareChannel.MESSENGER), failed)
    }
}
