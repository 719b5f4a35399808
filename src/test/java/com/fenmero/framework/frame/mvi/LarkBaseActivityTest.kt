/*
 * Checks that BaseActivity's creation calls createViewBinding first and then the four setup hooks
 * in a fixed order. It also checks that the binding's root becomes the content view. HookActivity
 * records each call's name in calls, in the order of the calls.
 */
package com.fenmero.framework.frame.mvi

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LarkBaseActivityTest {

    class HookActivity : BaseActivity<ViewBinding>() {
        val calls = mutableListOf<String>()
        /**
         * It is lateinit and set only in createViewBinding, so reading it earlier throws.
         */
        lateinit var root: FrameLayout

        override fun createViewBinding(): ViewBinding {
            calls += "createViewBinding"
            root = FrameLayout(this)
            return object : ViewBinding {
                // This qualified name reads the activity's field, not a member of the anonymous
                // binding.
                override fun getRoot() = this@HookActivity.root
            }
        }

        override fun initViews() { calls += "initViews" }
        override fun initData() { calls += "initData" }
        override fun setupObservers() { calls += "setupObservers" }
        override fun bindListeners() { calls += "bindListeners" }
    }

    @Test
    fun onCreateShowsTheBindingRootThenRunsTheSetupHooksInOrder() {
        // setup() drives create, start and resume, so all the hooks have run.
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()

        assertEquals(
            listOf("createViewBinding", "initViews", "initData", "setupObservers", "bindListeners"),
            activity.calls
        )
        assertSame(activity.root, activity.binding.root)
        // The root must be the first child of the window's content frame, not just held by the
        // binding.
        assertSame(activity.root, activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0))
    }
}
