package webview.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.g_2
import androidx.lifecycle.z_2
import androidx.work.impl.b0_2
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.e0_2
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.webview.LiveNewsWebView
import functions.SuspendBlock
import kotlin.d_2
import kotlin.reflect.m_2
import kotlinx.coroutines.a2_2

/**
 * The lifecycle comes from the wrapped web view. Every callback override here is empty, so
 * behaviour must come from subclasses.
 */
abstract class LiveNewsWebViewHolder(
    @JvmField val webView: LiveNewsWebView
) : e0_2, g_2 {

    init {
        d_2.b(b0_2(this, 4))
    }

    override fun a(owner: z_2) {

    }

    override fun b(owner: z_2) {

    }

    override fun c(owner: z_2) {

    }

    override fun onStart(owner: z_2) {

    }

    override fun onStop(owner: z_2) {

    }

    override fun onDestroy(owner: z_2) {

    }

    /**
     * The holder has no lifecycle of its own and always reports the web view's.
     */
    override val lifecycle: Lifecycle
        get() = webView.lifecycle

    override fun B() {
    }

    override fun P() {
        // super<e0_2> picks that interface's default implementation explicitly.
        super<e0_2>.P()
    }

    override fun v(): z_2 {
        return super<e0_2>.v()
    }

    override fun C(
        viewModel: MviViewModel,
        property: m_2,
        mode: DeliveryMode,
        action: SuspendBlock
    ): a2_2 {
        return super<e0_2>.C(viewModel, property, mode, action)
    }

    override fun g(): String {
        return super<e0_2>.g()
    }
}
