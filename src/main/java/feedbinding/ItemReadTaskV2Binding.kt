/*
 * Holds one reading-task row's views, passed in at construction: a completion view, a dot view and
 * a time text, under a ConstraintLayout root.
 */
package feedbinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_read_task_v2.xml, as its row builds it. */
class ItemReadTaskV2Binding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val completeView: android.view.View,
    @JvmField val dotView: android.view.View,
    @JvmField val timeTv: android.widget.TextView,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
