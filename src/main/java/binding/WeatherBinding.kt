/*
 * Holds the weather row's root with its condition icon, its temperature text and a nested
 * RecyclerView, all passed in already found.
 */
package binding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_discover_weather.xml, as its row builds it. */
class WeatherBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val weatherIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val weatherRecyclerview: androidx.recyclerview.widget.RecyclerView,
    @JvmField val weatherTempTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's root to the ConstraintLayout type.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
