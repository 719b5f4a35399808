/*
 * Drives ARouter against routes declared inside this test class: an activity route, a provider
 * route and a path that has no route. ARouter.init runs before each test, so the application
 * context is set before any navigation or provider creation.
 */
package router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    @Route(path = "/test/detail")
    class DetailActivity : Activity()

    interface CounterService : IProvider {
        fun context(): Context?
    }

    @Route(path = "/test/counter")
    class CounterServiceImpl : CounterService {
        private var context: Context? = null

        /**
         * ARouter calls this once, when it creates the provider. The service test relies on it
         * receiving the application context.
         */
        override fun init(context: Context?) {
            this.context = context
        }

        override fun context() = context
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ARouter.init(app)
    }

    @Test
    fun aPathStartsItsRouteActivityWithTheExtras() {
        buildPostcard("/test/detail").withString("extra_news_id", "42").navigation()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals("42", intent.getStringExtra("extra_news_id"))
    }

    @Test
    fun aServiceIsFoundByItsInterfaceOnceAndInitialised() {
        val service = ARouter.getInstance().navigation(CounterService::class.java)

        // The provider was found by its interface alone and then initialised with the application.
        assertSame(app, service.context())
        // The same instance comes back when the provider is reached by its path, so it is made
        // only once.
        assertSame(service, buildPostcard("/test/counter").navigation())
    }

    @Test
    fun anUnknownPathOpensNothing() {
        // An unknown path gives null from navigation and starts no activity.
        assertNull(buildPostcard("/test/missing").navigation())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
