package com.fenmero.ads.admob

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import android.widget.FrameLayout
import app.ads.state.AdStorage
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.TimeUtils
import com.google.android.gms.ads.FullScreenAd
import com.quadevik.livenews.base.BaseActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {

    class HostActivity : BaseActivity<ViewBinding>() {
        override fun createViewBinding(): ViewBinding {
            val root = FrameLayout(this)
            return object : ViewBinding {
                override fun getRoot() = root
            }
        }
    }

    private lateinit var activity: HostActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.init(app)
        MMKV.initialize(app)
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        FullScreenAd.fillForTests = false
    }

    /** Runs the main looper until [done] holds (the ad managers also work on background threads). */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun interstitialsShownToday() = MMKV.mmkvWithID("ad_local_data_livenews.app.config")
        .decodeInt("inter_ad_" + TimeUtils.formatDate(System.currentTimeMillis()), 0)

    @Test
    fun interstitialShowsOnceEligibleThenWaitsForItsIntervalAndAsksAgainAfterIt() {
        // A returning user (installed three days ago) with no ad revenue: low tier, threshold
        // 1.5 x 0.9, dwell 30 s x 1.25, two ads a session.
        AdStorage().deviceInstallDay = TimeUtils.formatDate(System.currentTimeMillis() - 3 * 86_400_000L)
        InterstitialAdManager.configure(1, 10)
        repeat(3) { InterstitialAdManager.recordAttempt() }

        // No fill: the manager tries its rounds, shows nothing and keeps no ad.
        InterstitialAdManager.showAdIfReady(InterstitialAdManager, activity)
        // the load runs in the background: once it has started, until its rounds are over
        awaitMain { InterstitialAdManager.isLoading }
        awaitMain { !InterstitialAdManager.isLoading }
        assertNull(InterstitialAdManager.interstitialAd)
        assertEquals(0, interstitialsShownToday())

        FullScreenAd.fillForTests = true
        InterstitialAdManager.showAdIfReady(InterstitialAdManager, activity)
        awaitMain { interstitialsShownToday() == 1 && InterstitialAdManager.dismissedCount == 1 }
        assertEquals(1, interstitialsShownToday())

        // Right after the dismissal the dwell interval holds the next one back; an ad is only preloaded.
        repeat(2) { InterstitialAdManager.recordAttempt() }
        InterstitialAdManager.showAdIfReady(InterstitialAdManager, activity)
        awaitMain { InterstitialAdManager.isAdReady() }
        assertEquals(1, interstitialsShownToday())

        // Once the interval has passed, the preloaded ad shows.
        AdStorage().pageInterAdTimestamp -= 40_000
        AdMutex.lastReleaseAt -= 40_000
        InterstitialAdManager.showAdIfReady(InterstitialAdManager, activity)
        awaitMain { interstitialsShownToday() == 2 }
        assertEquals(2, interstitialsShownToday())
    }

    @Test
    fun rewardedAdReportsNoAdWithoutFillAndTheRewardOnceTheAdRewards() {
        val results = mutableListOf<Int>()
        val manager = RewardAdManager.getInstance()

        manager.showIfNativeAdReady(activity as FragmentActivity, listOf("unit-a", "unit-b")) { results += it }
        awaitMain { results.isNotEmpty() }
        assertEquals(listOf(-1), results)

        FullScreenAd.fillForTests = true
        manager.showIfNativeAdReady(activity, listOf("unit-a")) { results += it }
        awaitMain { results.size == 2 && !manager.isShowing }
        assertEquals(listOf(-1, 1), results)
    }
}
