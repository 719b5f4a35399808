/*
 * Holds one hourly weather cell: the hour text, the condition icon and the temperature text, under
 * a ConstraintLayout root.
 */
package binding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_weather_hourly.xml, as its row builds it. */
class WeatherHourlyBinding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val hourTv: androidx.appcompat.widget.AppCompatTextView,
    @JvmField val weatherIv: androidx.appcompat.widget.AppCompatImageView,
    @JvmField val weatherTempTv: androidx.appcompat.widget.AppCompatTextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's root to the ConstraintLayout type.
     */
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
