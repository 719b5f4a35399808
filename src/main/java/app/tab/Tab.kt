/*
 * Describes one bottom tab with its type, optional icon, label resource, position and a callback
 * that builds its fragment on demand.
 */
package app.tab

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0 as ActionCallback
import com.quadevik.livenews.main.tab.ETab

data class Tab(
    val type: ETab,
    @DrawableRes
    val icon: Int?,
    val name: String,
    val displayName: Int,
    val createFragment: ActionCallback<Fragment>,
    val index: Int,
)
