/*
 * Holds one discover person row's views, passed in at construction: the root layout, a background
 * image and the person's text view.
 */
package databinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_discover_person.xml, as its row builds it. */
class PersonItemBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val bgIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val personTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the root layout the row was built with.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
