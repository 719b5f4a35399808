/*
 * Holds the search screen's views so callers reach them as fields instead of looking them up; the
 * root layout stays private and is reached only through getRoot.
 */
package app.databinding

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quadevik.livenews.base.ui.tab.CommonTabLayout

/** Binding of layout/fragment_search_list.xml, as SearchFragment2 builds it. */
class SearchBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: AppCompatImageView,
    @JvmField val edit: EditText,
    @JvmField val searchTv: TextView,
    @JvmField val tabLayout: CommonTabLayout,
    @JvmField val topBar: ConstraintLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * Narrows ViewBinding's return type, so callers get a ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
