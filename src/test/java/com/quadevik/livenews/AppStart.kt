package com.quadevik.livenews

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ApiHosts
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.main.MainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start, not a test (its name keeps it out of the test run): the launcher, the splash and
 * the main screen, the first start's city choice and interest picker, and each tab, under Robolectric against the replacement server started
 * here. Each screen is written to target/screens/ as a PNG and its visible texts to the console.
 * Run: mvn -B -ntp -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private val screens = File("target/screens").apply { mkdirs() }

    /** Runs the main looper for [ms], letting the app's background loads come back. */
    private fun run(ms: Long) {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().trim()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        if (root.width == 0) {
            // not on screen yet (the splash, right after creation): laid out at the display's size
            val metrics = activity.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shown = mutableListOf<String>()
        texts(root, shown)
        println("== $name (${activity.javaClass.simpleName}, ${file.path})")
        shown.forEach { println("   $it") }
    }

    @Test
    fun start() {
        val server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        ApiHosts.imHost = "127.0.0.1"
        ApiHosts.imPort = server.imPort()
        try {
            Robolectric.buildActivity(LaunchActivity::class.java).setup()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            println("== launcher opened ${next.component?.className}")

            val controller = Robolectric.buildActivity(MainActivity::class.java, next).create()
            val main = controller.get()
            show("1-splash", main)
            controller.start().resume().visible()
            run(1500)
            show("2-main", main)
            // the first start's notification prompt: "Not now", as a user who reads on
            if (main.binding.permissionLayout.isShown) main.binding.permissionReject.performClick()
            // then the city choice over the main screen (first start): the first city of the list
            run(2000)
            (main.supportFragmentManager.findFragmentByTag("city_choose") as? com.quadevik.livenews.main.city.ChooseCityFragment)?.let { city ->
                show("2-city-choice", main)
                fun list(v: View): androidx.recyclerview.widget.RecyclerView? =
                    v as? androidx.recyclerview.widget.RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
                list(city.requireView())?.getChildAt(0)?.performClick()
                run(2000)
            }
            // and the interest picker on Home: "Cancel"
            main.supportFragmentManager.fragments.filterIsInstance<com.quadevik.livenews.discover.dialog.NewUserInterestDialog>().firstOrNull()?.let {
                println("== the interest picker (NewUserInterestDialog)")
                it.binding.cancelTv.performClick()
                run(500)
            }

            val fragment = main.supportFragmentManager.findFragmentById(main.binding.mainContainer.id) as MainFragment
            val tabs = fragment.binding.tabLayout
            for (i in 0 until tabs.tabCount) {
                tabs.getTabAt(i)!!.view.performClick()
                run(2500)
                show("${3 + i}-tab-${fragment.tabsHolder.tabs[i].name}", main)
            }
        } finally {
            server.stop()
        }
    }
}
