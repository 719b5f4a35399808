/*
 * Holds the tab layout of the common tab view beside its root. getRoot returns that root
 * unchanged, and the binding looks nothing up itself.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/** Binding of layout/layout_common_tab_layout.xml, as CommonTabLayout builds it. */
class CommonTabLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val commonTabLayout: TabLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
